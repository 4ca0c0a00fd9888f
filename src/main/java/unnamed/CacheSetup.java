package unnamed;

/**
 * Holds the shared directory.
 */
public final class CacheSetup {
	public static java.io.File directory;

	CacheSetup() {
	}
}
