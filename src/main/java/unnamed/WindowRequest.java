package unnamed;

/**
 * Holds the shared requestedHeight.
 */
public final class WindowRequest {
	/** Height of the fullscreen last made (MonotonicClock.resizeGameView), also read by the display-mode
	 * index op (SpriteDefinition.pushWorldEntryIndex); written as value * -505358943, read as * 1035488865
	 * (product 1 mod 2^32). */
	public static int requestedHeight;

	WindowRequest() {
	}
}
