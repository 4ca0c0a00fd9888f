package unnamed;

/**
 * Holds the shared requestedHeight.
 */
public final class WindowRequest {
	public static int requestedHeight;

	WindowRequest() {
	}
}
