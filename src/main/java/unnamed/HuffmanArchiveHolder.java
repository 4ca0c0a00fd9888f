package unnamed;

/**
 * Holds the shared archive.
 */
public final class HuffmanArchiveHolder {
	public static Archive archive;

	HuffmanArchiveHolder() {
	}
}
