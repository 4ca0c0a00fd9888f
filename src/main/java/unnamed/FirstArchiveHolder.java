package unnamed;

/**
 * Holds the shared archive.
 */
public final class FirstArchiveHolder {
	public static Archive archive;

	FirstArchiveHolder() {
	}
}
