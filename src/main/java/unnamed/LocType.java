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
	/** Size class handed to ground decor nodes: footprint * -1628843335. */
	public int footprint;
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

	/**
	 * Defaults for every field a stream leaves out: a 1 by 1 footprint that blocks movement, clip
	 * type unset, wall decoration offset 64, no map icon, map scene or ambient sound.
	 */
	LocType() {
		this.sizeX = 1732987653;
		this.sizeY = 613011153;
		this.solidType = -754862697;
		this.clipType = 1339161043;
		this.wallDecorOffset = 2067552289 * 64;
		this.mapIconId = -389346663;
		this.mapSceneId = -597588953;
		this.options = new String[5];
	}

	/**
	 * Reads opcodes until 0 (own format, opcodes numbered in field order): 1 name, 2 sizeX, 3 sizeY,
	 * 4 interactType, 5 solidType, 6 clipType, 7 clipMode (bytes), 8 occluder height and offset
	 * (shorts), 9 wallDecorOffset (byte), 10 mapIconId, 11 mapSceneId (smarts, -1 for none),
	 * 12 mapSceneRotation (byte), 13 one int of flag bits (see decodeFlags), 14 spriteIndex (short),
	 * 15 transforms (byte count, smarts), 16 iconIds (byte count, shorts), 17 the ambient sound
	 * (sound smart, delay, range min and max as shorts, tint and rotation as bytes, bound byte,
	 * height short), 18 random sound ids (byte count, shorts), 19 one option (byte index, string).
	 */
	void decode(ByteReader buf, int guard) {
		try {
			for (int opcode = buf.readUnsignedByte((byte) 0); opcode != 0; opcode = buf.readUnsignedByte((byte) 0)) {
				if (opcode == 1) {
					this.name = buf.readString(0);
				} else if (opcode == 2) {
					this.sizeX = buf.readUnsignedByte((byte) 0) * 1732987653;
				} else if (opcode == 3) {
					this.sizeY = buf.readUnsignedByte((byte) 0) * 613011153;
				} else if (opcode == 4) {
					this.interactType = buf.readUnsignedByte((byte) 0) * 2028182931;
				} else if (opcode == 5) {
					this.solidType = buf.readUnsignedByte((byte) 0) * -754862697;
				} else if (opcode == 6) {
					this.clipType = buf.readUnsignedByte((byte) 0) * -1339161043;
				} else if (opcode == 7) {
					this.clipMode = buf.readUnsignedByte((byte) 0) * -1307597165;
				} else if (opcode == 8) {
					this.occluderHeight = buf.readShort(0) * 300556649;
					this.occluderOffset = buf.readShortSigned(0) * 1258818635;
				} else if (opcode == 9) {
					this.wallDecorOffset = buf.readUnsignedByte((byte) 0) * 2067552289;
				} else if (opcode == 10) {
					this.mapIconId = buf.readSmartNullable(0) * 389346663;
				} else if (opcode == 11) {
					this.mapSceneId = buf.readSmartNullable(0) * 597588953;
				} else if (opcode == 12) {
					this.mapSceneRotation = buf.readUnsignedByte((byte) 0) * 27124705;
				} else if (opcode == 13) {
					this.decodeFlags(buf.readIntSigned((byte) 0));
				} else if (opcode == 14) {
					this.spriteIndex = buf.readShort(0);
				} else if (opcode == 15) {
					this.transforms = new int[buf.readUnsignedByte((byte) 0)];
					for (int i = 0; i < this.transforms.length; i++) {
						this.transforms[i] = buf.readSmartNullable(0);
					}
				} else if (opcode == 16) {
					this.iconIds = new int[buf.readUnsignedByte((byte) 0)];
					for (int i = 0; i < this.iconIds.length; i++) {
						this.iconIds[i] = buf.readShort(0);
					}
				} else if (opcode == 17) {
					this.modelId = buf.readSmartNullable(0) * 1799441411;
					this.delay = buf.readShort(0) * -1355790963;
					this.rangeMin = buf.readShort(0) * 386583131;
					this.rangeMax = buf.readShort(0) * -916849839;
					this.tint = buf.readUnsignedByte((byte) 0) * 1443387491;
					this.rotation = buf.readUnsignedByte((byte) 0) * 1558650637;
					this.bound = buf.readUnsignedByte((byte) 0) * 1683132495;
					this.heightFine = buf.readShort(0) * 791864351;
				} else if (opcode == 18) {
					this.frames = new int[buf.readUnsignedByte((byte) 0)];
					for (int i = 0; i < this.frames.length; i++) {
						this.frames[i] = buf.readShort(0);
					}
				} else if (opcode == 19) {
					int index = buf.readUnsignedByte((byte) 0);
					String option = buf.readString(0);
					if (index < this.options.length) {
						this.options[index] = option;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocType.decode(" + ')');
		}
	}

	/** Bit i of flags sets the i-th boolean below, in declaration order. */
	void decodeFlags(int flags) {
		this.alwaysShown = (flags & 1) != 0;
		this.interactive = (flags & 1 << 1) != 0;
		this.castsShadow = (flags & 1 << 2) != 0;
		this.hasShadow = (flags & 1 << 3) != 0;
		this.sharesLight = (flags & 1 << 4) != 0;
		this.hiddenOnLowDetail = (flags & 1 << 5) != 0;
		this.hiddenFlag = (flags & 1 << 6) != 0;
		this.membersOnly = (flags & 1 << 7) != 0;
		this.tinted = (flags & 1 << 8) != 0;
		this.usesBounds = (flags & 1 << 9) != 0;
		this.rotateMapScene = (flags & 1 << 10) != 0;
		this.flipMapScene = (flags & 1 << 11) != 0;
		this.rotates = (flags & 1 << 12) != 0;
		this.animates = (flags & 1 << 13) != 0;
		this.hasAnimation = (flags & 1 << 14) != 0;
		this.dynamic = (flags & 1 << 15) != 0;
		this.animationOptional = (flags & 1 << 16) != 0;
		this.forceAnimated = (flags & 1 << 17) != 0;
		this.keepAnimated = (flags & 1 << 18) != 0;
		this.requiresAnimationSetting = (flags & 1 << 19) != 0;
		this.reverseAnimation = (flags & 1 << 20) != 0;
	}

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
