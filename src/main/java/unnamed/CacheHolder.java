package unnamed;

/**
 * Holds the shared cache.
 */
public final class CacheHolder {
	public static ObjectCache2 cache;

	CacheHolder() {
	}
}
