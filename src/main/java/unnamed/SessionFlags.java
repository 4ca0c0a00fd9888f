package unnamed;

/**
 * Holds the shared mode.
 */
public final class SessionFlags {
	public static Object mode;

	SessionFlags() {
	}
}
