package unnamed;

/**
 * Holds the shared startTime.
 */
public final class SessionClock {
	public static long startTime;

	SessionClock() {
	}
}
