package unnamed;

/**
 * Holds the shared archive.
 */
public final class SequenceArchive {
	public static Archive archive;

	SequenceArchive() {
	}
}
