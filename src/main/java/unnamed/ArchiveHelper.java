package unnamed;

import java.awt.GraphicsEnvironment;

/**
 * Whether this machine's screen can be taken over by a full-screen window; the display-mode
 * script ops and the full-screen window mode check it first.
 */
public class ArchiveHelper {

	public static boolean fullscreenAvailable;

	static {
		boolean supported = false;
		try {
			if (!GraphicsEnvironment.isHeadless()) {
				supported = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isFullScreenSupported();
			}
		} catch (RuntimeException e) {
			supported = false;
		}
		fullscreenAvailable = supported;
		// The screen whose modes the display-mode list offers (Alignment2.getDisplayModes).
		DataEntry.sharedCache = new ScreenState();
	}

	ArchiveHelper() {
	}
}
