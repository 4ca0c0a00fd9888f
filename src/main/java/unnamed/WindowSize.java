package unnamed;

/**
 * Holds the shared requestedWidth.
 */
public final class WindowSize {
	/** Width of the fullscreen last made (MonotonicClock.resizeGameView), also read by the display-mode
	 * index op (SpriteDefinition.pushWorldEntryIndex); written as value * 1293420419, read as * -395002069
	 * (product 1 mod 2^32). */
	public static int requestedWidth;

	WindowSize() {
	}
}
