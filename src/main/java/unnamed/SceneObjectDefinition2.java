package unnamed;

/**
 * The definition of an NPC type: name and options, models and recolours, size, animations,
 * shadow and map icon, and the types it turns into. Int fields are stored encoded and read as
 * field * K, with K given beside each.
 */
public class SceneObjectDefinition2 {
	/** The store of client variable definitions, built by the loader (CodeKey); TimedValueTable sizes its values by it. */
	public static ExtendedCacheStore sharedCache;
	public String name;
	public String[] actions;
	/** Size in tiles: size * 378896463. */
	public int size;
	public int[] modelIds;
	public short[] recolorFrom;
	public short[] recolorTo;
	public short[] retextureFrom;
	public short[] textureIdsSub;
	public int[] clippingIds;
	public int[] soundIds;
	/** The types this one turns into, chosen by a varbit or varp; -1 entries are none. */
	public int[] childIds;
	/** Combat level shown beside the name: widthScale * 252221459; 0 for none. */
	public int widthScale;
	/** animationPriority * 155754255. */
	public int animationPriority;
	/** standAnimation * -626817977; -1 for none. */
	public int standAnimation;
	/** turnRate * -318318239. */
	public int turnRate;
	/** footprintSize * 1425081919 and renderHeight * 274457257; -1 for the default. */
	public int footprintSize;
	public int renderHeight;
	/** fadeDuration * 1694279493. */
	public int fadeDuration;
	/** pickMode * -1963828381: -1 decides by size, 1 always pickable. */
	public int pickMode;
	/** mapIconId * -1366206297; -1 for none. */
	public int mapIconId;
	/** specialColor * -481703811. */
	public int specialColor;
	/** velocity * -822592109. */
	public int velocity;
	public int actionMode;
	/** Shadow model and its shape. */
	public short shadowModelId;
	public byte shadowScale;
	public int shadowWidth;
	public int shadowLength;
	public int shadowInner;
	public int shadowOuter;
	public boolean hasShadow;
	public boolean castsShadow;
	public boolean castsLight;
	public boolean multiPart;
	public boolean interactive;
	public boolean isInteractable;
	public boolean drawMapDot;
	public boolean randomAnimation;
	/** Shape used for hit tests instead of the model, when set. */
	public Bounds2 animationSet;
	/** The variable that picks the entry of childIds: varbitId, else varpId; -1 for none. */
	public int varbitId = -1;
	public int varpId = -1;
	/**
	 * Ambient sound: the sound ids for standing (idleId * -2047415399), walking
	 * (walkId * 1723246555), running (runId * -1642976233) and otherwise (baseId * 1611532691),
	 * -1 for none; delay * -555846807, tint * 1169995155, rotation * -1362647409; reach in tiles
	 * bound * 213147277 and height * 789238785.
	 */
	public int idleId = -1362966697;
	public int walkId = -1013251155;
	public int runId = -1386859431;
	public int baseId = 1613792101;
	public int delay;
	public int tint;
	public int rotation;
	public int bound;
	public int height;

	/**
	 * The type this one turns into for the current value of its variable, read through reader;
	 * null when the value picks no entry or a -1 entry.
	 */
	public SceneObjectDefinition2 resolveChild(StoreLookup lookup, EventHandler reader, int guard) {
		try {
			int value = -1;
			if (-1 != this.varbitId) {
				value = reader.resolveIndex(lookup.getPart(this.varbitId, (byte) 0), (short) 0);
			} else if (-1 != this.varpId) {
				value = reader.resolveVarpIndex(lookup.findRecordOrDefault(ActionType.USE, this.varpId, (byte) 0), 0);
			}

			if (null == this.childIds || value < 0 || value >= this.childIds.length || -1 == this.childIds[value]) {
				return null;
			}

			return XpTable.xpService.lookup(this.childIds[value], guard);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SceneObjectDefinition2.resolveChild(" + ')');
		}
	}
}
