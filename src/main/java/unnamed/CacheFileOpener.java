package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the small files the client keeps beside its cache, such as the saved settings. A file is
 * named by a prefix and the game's store name plus ".dat", in the cache directory.
 */
public final class CacheFileOpener {

	/** The most a settings file may grow to. */
	static final long LIMIT = 10000L;

	CacheFileOpener() {
	}

	/**
	 * Opens the file for reading, or for writing when forWrite is set. A missing file is created
	 * empty in either mode, so a reader finds nothing saved (as on a first run) instead of failing;
	 * a file that cannot be opened (no cache directory, or none that can be written) gives null,
	 * which every caller's read or write takes as a failed one. A file over the limit is dropped
	 * first, or CacheFile would delete it and the read-only open fail.
	 */
	public static CacheFile open(String prefix, String name, boolean forWrite, short guard) {
		String fileName = prefix + name + ".dat";
		try {
			if (!CacheDirectory.ready)
				CacheDirectory.init();
			File file = forWrite ? ReadUtils.getCacheFile(fileName, 0) : new File(CacheDirectory.root, fileName);
			if (!forWrite && file.length() > LIMIT)
				file.delete();
			if (!forWrite && !file.exists())
				file.createNewFile();
			return new CacheFile(file, forWrite ? "rw" : "r", LIMIT);
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	public static CacheFile openCacheFile(String prefix, String name, boolean forWrite, short guard) {
		return open(prefix, name, forWrite, guard);
	}
}
