package unnamed;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * The screen a full-screen frame is shown on: the modes it offers (see
 * ObjectDefinition2.decodeRegions) and leaving full-screen mode (see Helpers.disposeFrame).
 */
public class ScreenState {

	GraphicsDevice device;

	GraphicsDevice device() {
		if (this.device == null && !GraphicsEnvironment.isHeadless()) {
			this.device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		}
		return this.device;
	}

	/**
	 * Four ints per mode the screen offers: width, height, bit depth and refresh rate. Empty when
	 * there is no screen.
	 */
	public int[] getValues(int guard) {
		GraphicsDevice screen = this.device();
		if (screen == null) {
			return new int[0];
		}
		java.awt.DisplayMode[] modes = screen.getDisplayModes();
		int[] values = new int[modes.length * 4];
		for (int i = 0; i < modes.length; i++) {
			values[4 * i] = modes[i].getWidth();
			values[4 * i + 1] = modes[i].getHeight();
			values[4 * i + 2] = modes[i].getBitDepth();
			values[4 * i + 3] = modes[i].getRefreshRate();
		}
		return values;
	}

	/** Leaves full-screen mode if a window holds the screen. */
	public void close(byte guard) {
		GraphicsDevice screen = this.device();
		if (screen != null && screen.getFullScreenWindow() != null) {
			screen.setFullScreenWindow(null);
		}
	}
}
