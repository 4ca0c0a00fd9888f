package unnamed;

/**
 * Holds the shared archive.
 */
public final class GlyphArchive {
	public static Archive archive;

	GlyphArchive() {
	}
}
