package unnamed;

/**
 * Holds the shared archive.
 */
public final class FifteenthArchiveHolder {
	public static Archive archive;

	FifteenthArchiveHolder() {
	}
}
