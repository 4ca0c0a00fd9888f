package unnamed;

import java.awt.Frame;

/**
 * Leaves full-screen mode (MonotonicClock.resizeGameView): the screen is let go and the window
 * made by FullscreenFactory is closed.
 */
public final class FullscreenManager {

	FullscreenManager() {
	}

	/** The first commit's Helpers.disposeFrame (do.d) under the name MonotonicClock calls: the screen is let go and the frame closed. */
	public static void exitFullscreen(ScreenState screen, Object fullscreen, int guard) {
		Helpers.disposeFrame(screen, (Frame) fullscreen, guard);
	}
}
