package unnamed;

/**
 * The window-mode switches the options and script ops make; each one is Display.setMode (mode,
 * then width and height with -1 for the current size, then whether the view restores itself).
 */
public class CharUtil {

	CharUtil() {
	}

	public static void setWindowMode(int mode, int width, int height, boolean restore, int guard) {
		Display.setMode(mode, width, height, restore, guard);
	}

	/** Same as setWindowMode. */
	public static void applyMode(int mode, int width, int height, boolean restore, int guard) {
		Display.setMode(mode, width, height, restore, guard);
	}

	/** Same as setWindowMode. */
	public static void invokeAction(int mode, int width, int height, boolean restore, int guard) {
		Display.setMode(mode, width, height, restore, guard);
	}

	/** Same as setWindowMode. */
	public static void dispatch(int mode, int width, int height, boolean restore, int guard) {
		Display.setMode(mode, width, height, restore, guard);
	}
}
