package unnamed;

import java.io.File;
import java.util.Hashtable;

/**
 * The directory the client keeps its files in, and the files already checked in it. It is the
 * "cache.dir" system property when set, else ".client-cache" in the user's home.
 */
public final class CacheDirectory {
	public static Hashtable files;
	public static boolean ready;
	public static File root;

	CacheDirectory() {
	}

	/** Finds or makes the directory. */
	static synchronized void init() {
		if (ready)
			return;
		String dir = System.getProperty("cache.dir");
		root = dir != null ? new File(dir) : new File(System.getProperty("user.home"), ".client-cache");
		root.mkdirs();
		files = new Hashtable();
		ready = true;
	}
}
