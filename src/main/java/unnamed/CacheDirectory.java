package unnamed;

/**
 * Holds the shared files, ready, root.
 */
public final class CacheDirectory {
	public static java.util.Hashtable files;
	public static boolean ready;
	public static java.io.File root;

	CacheDirectory() {
	}
}
