package unnamed;

/**
 * The graphics toolkit the client draws with.
 */
public class ArrayFormatter {

	/** The toolkit that draws the game view and the interfaces. */
	public static GfxContext toolkit;

	/** The values the game tick hands ScrollHandler.process; nothing in the code sets them. */
	static int[] values;

	/** Same as Preferences.isNativeDisabled: native setup is off (the loader of GraphicsMode skips it). */
	static boolean isRestricted(int guard) {
		return Preferences.isNativeDisabled(guard);
	}
}
