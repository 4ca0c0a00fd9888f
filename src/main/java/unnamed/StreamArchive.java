package unnamed;

/**
 * Holds the shared archive.
 */
public final class StreamArchive {
	public static Archive archive;

	StreamArchive() {
	}
}
