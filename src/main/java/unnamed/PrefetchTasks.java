package unnamed;

/**
 * Holds the shared tasks.
 */
public final class PrefetchTasks {
	public static Task[] tasks;

	PrefetchTasks() {
	}
}
