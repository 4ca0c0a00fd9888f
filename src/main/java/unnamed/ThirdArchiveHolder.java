package unnamed;

/**
 * Holds the shared archive.
 */
public final class ThirdArchiveHolder {
	public static Archive archive;

	ThirdArchiveHolder() {
	}
}
