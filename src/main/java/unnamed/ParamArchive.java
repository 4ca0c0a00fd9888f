package unnamed;

/**
 * Holds the shared archive.
 */
public final class ParamArchive {
	public static Archive archive;

	ParamArchive() {
	}
}
