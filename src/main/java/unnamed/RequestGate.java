package unnamed;

/**
 * Holds the shared closed flag.
 */
public final class RequestGate {
	public static boolean closed;

	RequestGate() {
	}
}
