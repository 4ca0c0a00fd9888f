package unnamed;

/**
 * Closing of the sub menu that a grouped menu entry opens beside the main menu.
 */
public class SubMenuManager {

	/**
	 * Drops the open sub menu, if any, and marks the widgets under its area for redraw, as
	 * FrameTimer.reset does for the main menu.
	 */
	static void close(byte dummy) {
		try {
			if (ClientState.subMenu != null) {
				ClientState.subMenu = null;
				Widget.markOverlappingRects(NodeIterator.submenuX * 542471075, -507919641 * SystemInfo.lastCounter, LinkedListIterator.counter * -981413277, ItemKey.sessionCounter * 1048190529, -337857261);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SubMenuManager.close(" + ')');
		}
	}
}
