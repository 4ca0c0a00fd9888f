package unnamed;

/**
 * Holds the shared archive.
 */
public final class BaseArchive {
	public static Archive archive;

	BaseArchive() {
	}
}
