package unnamed;

/**
 * Shared state of the minimap drawing.
 */
public final class MinimapState {
	/** The cycle a minimap drag began on, multiplied. */
	public static int dragCycle;
	public static boolean useFramebuffer;
	public static boolean debugMode;
	/** The object nodes shown on the minimap: the list the minimap draw walks (MapRenderer.pendingQueue). */
	public static NodeList objectNodes = MapRenderer.pendingQueue;
	public static boolean hideObjects;

	MinimapState() {
	}

	/**
	 * Called before the minimap is rebuilt; advances the monotonic clock, the call the other
	 * minimap builder makes at the same point (WidgetRegistry.renderMapRegion).
	 */
	static void reset(byte guard) {
		MonotonicClock.nextMonotonicTime(guard);
	}

	/** Same as reset(byte), for callers that pass an int guard. */
	static void reset(int guard) {
		reset((byte) guard);
	}
}
