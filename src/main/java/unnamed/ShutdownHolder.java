package unnamed;

/**
 * Holds the shared task.
 */
public final class ShutdownHolder {
	public static Runnable task;

	ShutdownHolder() {
	}
}
