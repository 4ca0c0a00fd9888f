package unnamed;

/**
 * Switches the game's display: window mode and size.
 */
public final class Display {

	Display() {
	}

	/**
	 * Shows the game in the given window mode and size (-1 for the current size); restore keeps
	 * the canvas where it is and lets the view restore itself.
	 */
	public static void setMode(int mode, int width, int height, boolean restore, int guard) {
		MonotonicClock.resizeGameView(0, mode, width, height, restore, guard);
	}
}
