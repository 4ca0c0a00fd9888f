package unnamed;

/**
 * Holds the shared archive.
 */
public final class ClientConfigArchive {
	public static Archive archive;

	ClientConfigArchive() {
	}
}
