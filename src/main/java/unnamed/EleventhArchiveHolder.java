package unnamed;

/**
 * Holds the shared archive.
 */
public final class EleventhArchiveHolder {
	public static Archive archive;

	EleventhArchiveHolder() {
	}
}
