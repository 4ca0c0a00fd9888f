package unnamed;

/**
 * Holds the shared archive.
 */
public final class FourteenthArchiveHolder {
	public static Archive archive;

	FourteenthArchiveHolder() {
	}
}
