package unnamed;

/**
 * Holds the shared archive.
 */
public final class TextureArchive {
	public static Archive archive;

	TextureArchive() {
	}
}
