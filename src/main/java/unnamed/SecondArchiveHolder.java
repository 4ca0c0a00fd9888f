package unnamed;

/**
 * Holds the shared archive.
 */
public final class SecondArchiveHolder {
	public static Archive archive;

	SecondArchiveHolder() {
	}
}
