package unnamed;

/**
 * Holds the shared archive.
 */
public final class MapArchive {
	public static Archive archive;

	MapArchive() {
	}
}
