package unnamed;

/**
 * Holds the shared archive.
 */
public final class SeventhArchiveHolder {
	public static Archive archive;

	SeventhArchiveHolder() {
	}
}
