package unnamed;

import java.awt.Frame;
import java.awt.GraphicsDevice;

/**
 * Leaves full-screen mode (MonotonicClock.resizeGameView): the screen is let go and the window
 * made by FullscreenFactory is closed.
 */
public final class FullscreenManager {

	FullscreenManager() {
	}

	public static void exitFullscreen(ScreenState screen, Object fullscreen, int guard) {
		try {
			GraphicsDevice device = screen == null ? null : screen.device();
			if (device != null && device.getFullScreenWindow() == fullscreen) {
				device.setFullScreenWindow(null);
			}
			if (fullscreen instanceof Frame) {
				((Frame) fullscreen).setVisible(false);
				((Frame) fullscreen).dispose();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FullscreenManager.exitFullscreen(" + ')');
		}
	}
}
