package unnamed;

/**
 * Holds the shared archive.
 */
public final class FourthArchiveHolder {
	public static Archive archive;

	FourthArchiveHolder() {
	}
}
