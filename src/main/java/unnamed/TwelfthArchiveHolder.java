package unnamed;

/**
 * Holds the shared archive.
 */
public final class TwelfthArchiveHolder {
	public static Archive archive;

	TwelfthArchiveHolder() {
	}
}
