package unnamed;

/**
 * Kept by each scene region from its construction. The class also holds the shared sprite cache
 * that the loader sets up.
 */
public class ShadowBuffer {

	public static SpriteCache spriteCache;
}
