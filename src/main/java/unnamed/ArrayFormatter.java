package unnamed;

/**
 * The graphics toolkit the client draws with, and a formatter for the icon ids shown after a name.
 */
public class ArrayFormatter {

	/** The toolkit that draws the game view and the interfaces. */
	public static GfxContext toolkit;

	/** Same as Preferences.isNativeDisabled: native setup is off (the loader of GraphicsMode skips it). */
	static boolean isRestricted(int guard) {
		return Preferences.isNativeDisabled(guard);
	}

	/**
	 * One image tag per id, in order: ids 5 and 7 give "<img=5><img=7>".
	 */
	public static String format(int[] ids, int unused) {
		try {
			StringBuilder text = new StringBuilder();
			for (int index = 0; index < ids.length; index++)
				text.append(Applet3.imgTag(ids[index], (byte) 0));
			return text.toString();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ArrayFormatter.format(" + ')');
		}
	}
}
