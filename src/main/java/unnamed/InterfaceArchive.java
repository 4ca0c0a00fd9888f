package unnamed;

/**
 * Holds the shared archive.
 */
public final class InterfaceArchive {
	public static Archive archive;

	InterfaceArchive() {
	}
}
