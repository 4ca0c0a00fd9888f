package unnamed;

/**
 * Holds the shared provider.
 */
public final class RoofLayer {
	public static CacheStore provider;

	RoofLayer() {
	}
}
