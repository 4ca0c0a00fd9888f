package unnamed;

/**
 * Holds the shared archive.
 */
public final class SeventeenthArchiveHolder {
	public static Archive archive;

	SeventeenthArchiveHolder() {
	}
}
