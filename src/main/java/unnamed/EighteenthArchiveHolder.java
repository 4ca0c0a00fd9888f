package unnamed;

/**
 * Holds the shared archive.
 */
public final class EighteenthArchiveHolder {
	public static Archive archive;

	EighteenthArchiveHolder() {
	}
}
