package unnamed;

/**
 * Holds the shared closed, count.
 */
public final class RequestGate {
	public static boolean closed;
	public static int count;

	RequestGate() {
	}
}
