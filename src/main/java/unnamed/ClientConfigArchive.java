package unnamed;

/**
 * Holds the shared archive, recordValue.
 */
public final class ClientConfigArchive {
	public static Archive archive;
	public static int recordValue;

	ClientConfigArchive() {
	}
}
