package unnamed;

/**
 * Holds the shared archive.
 */
public final class ModelExtraArchive {
	public static Archive archive;

	ModelExtraArchive() {
	}
}
