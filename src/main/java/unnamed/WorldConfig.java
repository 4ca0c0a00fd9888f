package unnamed;

/**
 * The client's mode settings, and a map scene: the sprite drawn on the map for a loc type.
 */
public class WorldConfig {
	/** The current client mode, read as cameraMode * 1782512291. */
	public static int cameraMode;
	/** Which kind of world the client runs against. */
	public static Base64Util settings;

	/** Tint applied to the sprite, read as tintColor * 1918058161; 0 for none. */
	public int tintColor;
	/** Sprite id, read as spriteId * -1263800339; -1 for none. */
	public int spriteId;
	/** Whether the sprite is stretched over the loc's whole footprint. */
	public boolean stretch;
}
