package unnamed;

/**
 * Holds the shared archive.
 */
public final class SixteenthArchiveHolder {
	public static Archive archive;

	SixteenthArchiveHolder() {
	}
}
