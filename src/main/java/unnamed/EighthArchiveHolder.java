package unnamed;

/**
 * Holds the shared archive.
 */
public final class EighthArchiveHolder {
	public static Archive archive;

	EighthArchiveHolder() {
	}
}
