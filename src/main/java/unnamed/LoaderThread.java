package unnamed;

/**
 * Holds the shared thread.
 */
public final class LoaderThread {
	public static Thread thread;

	LoaderThread() {
	}
}
