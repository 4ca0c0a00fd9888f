package unnamed;

/**
 * Holds the shared sharedLoader.
 */
public final class LoaderHolder {
	public static GameState sharedLoader;

	LoaderHolder() {
	}
}
