package unnamed;

/**
 * Switches the game's display: window mode and size.
 */
public final class Display {

	Display() {
	}

	/**
	 * The step of GameLoader's first stage once the boot sprite archive's groups are all loaded. The
	 * archive stays in GameLoader.indexArchive, which the stage reads, so nothing more is kept here.
	 */
	static void useArchive(Archive spriteArchive, int guard) {
	}

	/**
	 * Shows the game in the given window mode and size (-1 for the current size); restore keeps
	 * the canvas where it is and lets the view restore itself.
	 */
	public static void setMode(int mode, int width, int height, boolean restore, int guard) {
		// Full screen at the current size is the screen's current mode: FullscreenFactory takes the size from the
		// screen's modes, and none is -1 x -1 (window mode 3, the default on ARM, asked for at the loader's end).
		if (mode == 3 && (width < 0 || height < 0) && ArchiveHelper.fullscreenAvailable && DataEntry.sharedCache.device() != null) {
			java.awt.DisplayMode current = DataEntry.sharedCache.device().getDisplayMode();
			width = current.getWidth();
			height = current.getHeight();
		}
		MonotonicClock.resizeGameView(0, mode, width, height, restore, guard);
	}
}
