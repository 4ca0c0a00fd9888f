package unnamed;

/**
 * Holds the shared archive.
 */
public final class SpriteArchive {
	public static Archive archive;

	SpriteArchive() {
	}
}
