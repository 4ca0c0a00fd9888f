package unnamed;

/**
 * Holds the shared task: the prefetcher TileEffect.startPrefetch makes, which ShutdownTask runs
 * on its daemon thread and clears when done.
 */
public final class ShutdownHolder {
	public static Runnable task;

	ShutdownHolder() {
	}
}
