package unnamed;

/**
 * Holds the shared archive.
 */
public final class ExtraArchive {
	public static Archive archive;

	ExtraArchive() {
	}
}
