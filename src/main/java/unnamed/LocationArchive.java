package unnamed;

/**
 * Holds the shared archive.
 */
public final class LocationArchive {
	public static Archive archive;

	LocationArchive() {
	}
}
