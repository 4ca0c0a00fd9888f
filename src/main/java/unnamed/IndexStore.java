package unnamed;

/**
 * Holds the shared indexFiles.
 */
public final class IndexStore {
	public static BufferedFile[] indexFiles;

	IndexStore() {
	}
}
