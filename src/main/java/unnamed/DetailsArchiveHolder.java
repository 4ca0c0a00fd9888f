package unnamed;

/**
 * Holds the shared archive.
 */
public final class DetailsArchiveHolder {
	public static Archive archive;

	DetailsArchiveHolder() {
	}
}
