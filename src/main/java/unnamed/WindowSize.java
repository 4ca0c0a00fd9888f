package unnamed;

/**
 * Holds the shared requestedWidth.
 */
public final class WindowSize {
	public static int requestedWidth;

	WindowSize() {
	}
}
