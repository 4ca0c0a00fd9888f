package unnamed;

/**
 * Holds the shared cachePath, cacheSubdir.
 */
public final class LaunchParams {
	public static String cachePath;
	public static String cacheSubdir;

	LaunchParams() {
	}
}
