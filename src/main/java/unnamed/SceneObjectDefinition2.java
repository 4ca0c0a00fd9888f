package unnamed;

/**
 * The definition of an NPC type: name and options, models and recolours, size, animations,
 * shadow and map icon, and the types it turns into. Int fields are stored encoded and read as
 * field * K, with K given beside each.
 */
public class SceneObjectDefinition2 {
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
}
