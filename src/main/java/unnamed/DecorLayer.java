package unnamed;

/**
 * Holds the shared provider.
 */
public final class DecorLayer {
	public static CacheStore provider;

	DecorLayer() {
	}
}
