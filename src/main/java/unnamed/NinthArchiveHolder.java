package unnamed;

/**
 * Holds the shared archive.
 */
public final class NinthArchiveHolder {
	public static Archive archive;

	NinthArchiveHolder() {
	}
}
