package unnamed;

/**
 * Holds the billboard archive, which the loader's billboard step waits for (GraphicsMode.getLoadProgress).
 */
public final class BillboardArchive {
	public static Archive archive;

	BillboardArchive() {
	}
}
