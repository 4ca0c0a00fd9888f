package unnamed;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;

/**
 * Makes the full-screen window the game view is shown in (MonotonicClock.resizeGameView, window
 * mode 3).
 */
public final class FullscreenFactory {

	FullscreenFactory() {
	}

	/**
	 * An undecorated frame holding the screen (DataEntry.sharedCache, whose modes the display-mode
	 * list offers) at width x height; a bit depth of 0 takes the deepest of that size, a refresh rate
	 * of 0 any the screen offers. Null when the screen cannot be taken or offers no such
	 * mode.
	 */
	public static Frame create(ScreenState screen, int width, int height, int bitDepth, int refreshRate, int guard) {
		try {
			GraphicsDevice device = screen == null ? null : screen.device();
			if (device == null || !device.isFullScreenSupported()) {
				return null;
			}
			DisplayMode chosen = null;
			for (DisplayMode mode : device.getDisplayModes()) {
				// The deepest of that size, as the display-mode list keeps it (Alignment2.getDisplayModes).
				if (mode.getWidth() == width && mode.getHeight() == height && (bitDepth == 0 || mode.getBitDepth() == bitDepth) && (refreshRate == 0 || mode.getRefreshRate() == refreshRate) && (chosen == null || mode.getBitDepth() > chosen.getBitDepth())) {
					chosen = mode;
				}
			}
			if (chosen == null) {
				return null;
			}
			Frame frame = new Frame();
			// The canvas is placed and sized by hand, as in the shell's own window.
			frame.setLayout(null);
			frame.setResizable(false);
			frame.setUndecorated(true);
			// Never the focus owner itself: it is shown before resizeGameView adds the canvas, and a focusable frame takes the
			// window's first focus, which can come after the canvas's requestFocus and leave the keys with the frame.
			frame.setFocusable(false);
			device.setFullScreenWindow(frame);
			// The screen already at that size needs no display change (full screen at the current size, Display.setMode).
			if (chosen.getWidth() == device.getDisplayMode().getWidth() && chosen.getHeight() == device.getDisplayMode().getHeight()) {
				return frame;
			}
			if (!device.isDisplayChangeSupported()) {
				FullscreenManager.exitFullscreen(screen, frame, guard);
				return null;
			}
			try {
				device.setDisplayMode(chosen);
			} catch (RuntimeException e) {
				FullscreenManager.exitFullscreen(screen, frame, guard);
				return null;
			}
			return frame;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FullscreenFactory.create(" + ')');
		}
	}
}
