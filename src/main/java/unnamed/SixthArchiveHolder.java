package unnamed;

/**
 * Holds the shared archive.
 */
public final class SixthArchiveHolder {
	public static Archive archive;

	SixthArchiveHolder() {
	}
}
