package unnamed;

/**
 * Holds the shared archive.
 */
public final class MiscArchive {
	public static Archive archive;

	MiscArchive() {
	}
}
