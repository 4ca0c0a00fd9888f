package unnamed;

/**
 * Holds the shared archive.
 */
public final class LightingArchive {
	public static Archive archive;

	LightingArchive() {
	}
}
