package unnamed;

/**
 * Pauses of the calling thread.
 */
public final class ThreadUtil {

	ThreadUtil() {
	}

	/** Sleeps for the given milliseconds; an interrupt ends the sleep early. */
	public static void sleep(long millis) {
		DisplayMode.sleep(millis);
	}

	/** Waits the given milliseconds between two polls. */
	public static void waitTicks(long millis) {
		DisplayMode.sleep(millis);
	}
}
