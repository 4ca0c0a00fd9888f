package unnamed;

/**
 * Holds the shared archive.
 */
public final class MusicArchive {
	public static Archive archive;

	MusicArchive() {
	}
}
