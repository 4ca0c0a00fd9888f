package unnamed;

/**
 * Names a pass of a shader program set (a GlProgram keeps the one it was made for), and holds
 * the archive of the widget lookup index with the script hooks that use it.
 */
public class WidgetLookup {

	/** The archive of CacheIndex.WIDGET_LOOKUP; its crc goes into the settings sync. */
	static Archive sourceArchive;

	/**
	 * Closes the menu (ClientState.subMenuOpen, the flag the menu's readers use); FrameTimer.reset,
	 * called before this one when the menu colours change, clears it too.
	 */
	static void clearLookup(int dummy) {
		try {
			ClientState.subMenuOpen = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WidgetLookup.clearLookup(" + ')');
		}
	}

	/**
	 * Restarts the walk over the map targets and returns the first visible one, or null.
	 */
	static TextureSettings findSettings(int dummy) {
		try {
			return CollisionCache.firstVisibleTarget();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "WidgetLookup.findSettings(" + ')');
		}
	}
}
