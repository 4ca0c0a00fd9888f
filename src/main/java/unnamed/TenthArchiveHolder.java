package unnamed;

/**
 * Holds the shared archive.
 */
public final class TenthArchiveHolder {
	public static Archive archive;

	TenthArchiveHolder() {
	}
}
