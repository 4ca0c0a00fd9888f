package unnamed;

/**
 * Holds the shared provider.
 */
public final class GroundLayer {
	public static CacheStore provider;

	GroundLayer() {
	}
}
