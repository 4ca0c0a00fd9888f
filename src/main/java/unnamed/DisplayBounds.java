package unnamed;

/**
 * Holds the shared maxHeight.
 */
public final class DisplayBounds {
	public static int maxHeight;

	DisplayBounds() {
	}
}
