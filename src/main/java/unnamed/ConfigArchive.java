package unnamed;

/**
 * Holds the shared archive.
 */
public final class ConfigArchive {
	public static Archive archive;

	ConfigArchive() {
	}
}
