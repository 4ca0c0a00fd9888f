package unnamed;

/**
 * The definition of a loc (a wall, decoration or piece of scenery): its size, how it blocks and
 * occludes, its map icon and scene, its ambient sound and the locs it turns into. Int fields are
 * stored encoded and read as field * K, with K given beside each.
 */
public class LocType {
	/** The map element definitions (see MapRenderer). */
	static CacheManager mapElements;
	/** Last map search text and the filter it was run with. */
	public static String lastFilter;
	public static String lastSearchText;
	/** Shade table shared with ObjectDefinition2.colorTable and ObjectDefinition6.sineTable. */
	public static short[] shadeTable;

	/** id * -828146629. */
	public int id;
	public String name;
	public String[] options;
	/** Footprint in tiles: sizeX * 83282381, sizeY * -1977136591. */
	public int sizeX;
	public int sizeY;
	/** Interaction kind, 0 for none: interactType * 1804667035. */
	public int interactType;
	/** solidType * 1167333927; 1 blocks movement. */
	public int solidType;
	/** clipType * -1634846299; -1 unset. */
	public int clipType;
	/** clipMode * 1092315035. */
	public int clipMode;
	public boolean alwaysShown;
	public boolean interactive;
	public boolean castsShadow;
	public boolean hasShadow;
	public boolean sharesLight;
	public boolean hiddenOnLowDetail;
	public boolean hiddenFlag;
	public boolean membersOnly;
	public boolean tinted;
	public boolean usesBounds;
	/** Occluder box: occluderHeight * 1482194649, occluderOffset * 851729763. */
	public int occluderHeight;
	public int occluderOffset;
	/** wallDecorOffset * -200725535; 64 is the default. */
	public int wallDecorOffset;
	/** Shape used for hit tests instead of the model, when set. */
	public Bounds2 hitShape;
	/** Map icon: mapIconId * 1861244503, -1 for none. */
	public int mapIconId;
	/** Map scene: mapSceneId * -256093079, -1 for none; its turn mapSceneRotation * 1129947169. */
	public int mapSceneId;
	public int mapSceneRotation;
	public boolean rotateMapScene;
	public boolean flipMapScene;
	public boolean rotates;
	public int spriteIndex;
	/** The locs this one turns into, chosen by a varbit or varp; -1 entries are none. */
	public int[] transforms;
	public int[] iconIds;
	/** Animation settings. */
	public boolean animates;
	public boolean hasAnimation;
	public boolean dynamic;
	public boolean animationOptional;
	public boolean forceAnimated;
	public boolean keepAnimated;
	public boolean requiresAnimationSetting;
	public boolean reverseAnimation;
	/** Ambient sound: modelId * 27836075 (-1 for none), delay * 1091011909, rangeMin * -860793389, rangeMax * -1629737551, tint * 1966401867, rotation * -1937061947. */
	public int modelId = -1799441411;
	public int delay;
	public int rangeMin;
	public int rangeMax;
	public int tint;
	public int rotation;
	/** The random sound ids, or null. */
	public int[] frames;
	/** Sound reach in tiles: bound * -1273330001; height heightFine * -1773955105. */
	public int bound;
	public int heightFine;

	/** True when the loc plays an ambient sound: a sound id or a list of random ones. */
	public boolean hasAmbientSound(short guard) {
		return -1 != 27836075 * this.modelId || null != this.frames;
	}

	/** Takes a pick sprite from Sprite.pool, or a new one when the pool is empty. */
	public static Sprite createSprite(boolean pending, byte unused) {
		try {
			Sprite sprite;
			synchronized (Sprite.pool) {
				sprite = Sprite.pool.isEmpty() ? new Sprite() : (Sprite) Sprite.pool.pop();
			}
			sprite.pending = pending;
			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.createSprite(" + ')');
		}
	}
}
