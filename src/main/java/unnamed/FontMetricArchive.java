package unnamed;

/**
 * Holds the shared archive.
 */
public final class FontMetricArchive {
	public static Archive archive;

	FontMetricArchive() {
	}
}
