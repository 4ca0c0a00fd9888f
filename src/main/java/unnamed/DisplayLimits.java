package unnamed;

/**
 * Holds the shared maxWidth.
 */
public final class DisplayLimits {
	public static int maxWidth;

	DisplayLimits() {
	}
}
