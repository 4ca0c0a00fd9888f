package unnamed;

/**
 * Holds the shared file, length.
 */
public final class MasterIndex {
	public static BufferedFile file;
	public static int length;

	MasterIndex() {
	}
}
