package unnamed;

/**
 * Starts and ends the thread that draws the start-up screens while loading runs.
 */
public final class LoaderThreads {

	LoaderThreads() {
	}

	/** Starts the worker and its thread for the current stage. */
	public static void start(int guard) {
		GameLoader.startLoaderThread();
	}

	/** Once the thread has ended, lets go of what only loading needed. */
	public static void finish(int guard) {
		RequestState.flushPending(guard);
	}
}
