package unnamed;

/**
 * Where a cache lives: the sub-directory chosen for the running game, and per location the names
 * its files are opened under.
 */
public class CacheLocation {
	/** The sub-directory of the cache directory the game uses. */
	public static String subdir;

	/** The path, the store name and the directory name of this location. */
	public String path;
	public String location;
	public String directoryName;

	public CacheLocation() {
	}
}
