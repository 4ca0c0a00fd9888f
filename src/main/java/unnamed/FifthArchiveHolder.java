package unnamed;

/**
 * Holds the shared archive.
 */
public final class FifthArchiveHolder {
	public static Archive archive;

	FifthArchiveHolder() {
	}
}
