package unnamed;

/**
 * Holds the shared archive.
 */
public final class ItemArchive {
	public static Archive archive;

	ItemArchive() {
	}
}
