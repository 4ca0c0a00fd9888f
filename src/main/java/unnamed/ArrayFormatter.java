package unnamed;

/**
 * The graphics toolkit the client draws with.
 */
public class ArrayFormatter {

	/** The toolkit that draws the game view and the interfaces. */
	public static GfxContext toolkit;

	/** Same as Preferences.isNativeDisabled: native setup is off (the loader of GraphicsMode skips it). */
	static boolean isRestricted(int guard) {
		return Preferences.isNativeDisabled(guard);
	}
}
