package unnamed;

/**
 * The server's clock as last received, and tables read against it; the cursor override of the frame.
 */
public final class ServerTime {
	/**
	 * When the result entries were last rebuilt (EntryRegistry.readEntries and the same step in
	 * RegionType), written through -4164134568650095557L; ScriptValueType.pushRequestResult reads it
	 * through 7471324569133544691L (product 1 mod 2^64) to hold a new request back for a second.
	 */
	public static long serverTime;

	/**
	 * The cursor the frame's end shows before the interface cursor and the default (ClientOps.resetFrameState,
	 * ModelHolder's copy of it): the cursor of the menu entry a plain click runs (MessageHolder.primaryEntry,
	 * whose cursor nothing else reads; ConsoleCommands.sendRequest fills it with client.defaultType when the
	 * entry names none, the frame's next fallback), -1 when there is no such entry or a menu is open (the
	 * hover text, SoundEffects.drawHoverText, is left out then too).
	 */
	static int getCursorOverride(int guard) {
		try {
			FriendUpdate entry = MessageHolder.primaryEntry;
			if (client.activeMenu != null || entry == null) {
				return -1;
			}
			return entry.cursor;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ServerTime.getCursorOverride(" + ')');
		}
	}

	ServerTime() {
	}
}
