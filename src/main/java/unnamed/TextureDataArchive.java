package unnamed;

/**
 * Holds the shared archive.
 */
public final class TextureDataArchive {
	public static Archive archive;

	TextureDataArchive() {
	}
}
