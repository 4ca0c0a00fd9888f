package unnamed;

/**
 * Holds the shared archive.
 */
public final class BinaryArchive {
	public static Archive archive;

	BinaryArchive() {
	}
}
