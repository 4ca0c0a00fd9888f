package unnamed;

/**
 * Holds the shared archive.
 */
public final class JingleArchive {
	public static Archive archive;

	JingleArchive() {
	}
}
