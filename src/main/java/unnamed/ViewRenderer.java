package unnamed;

/**
 * The step of a window-mode change that keeps the canvas where it is (MonotonicClock.resizeGameView
 * with restore set, after a full screen could not be made).
 */
public class ViewRenderer {

	/** Leaves the canvas's size and place as they are and asks for the whole canvas to be drawn again. */
	static void restoreView(int guard) {
		GameShell.repaintPending = true;
	}
}
