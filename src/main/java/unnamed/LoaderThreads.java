package unnamed;

/**
 * Starts the thread that draws the start-up screens while loading runs.
 */
public final class LoaderThreads {

	LoaderThreads() {
	}

	/** Starts the worker and its thread for the current stage. */
	public static void start(int guard) {
		GameLoader.startLoaderThread();
	}
}
