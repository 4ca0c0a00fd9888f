package unnamed;

/**
 * String helpers the packet writers and script ops call: the written size of a string, the
 * printable-character test and the date text of a script op.
 */
public class StringHelper {

	/** Bytes text takes when written null-terminated (see StringUtil.encodedLength). */
	static int encodedLength(String text, byte guard) {
		return StringUtil.encodedLength(text, guard);
	}

	/** Same as encodedLength. */
	static int getEncodedLength(String text, byte guard) {
		return StringUtil.encodedLength(text, guard);
	}

	/** Same as encodedLength. */
	static int sizeOf(String text, byte guard) {
		return StringUtil.encodedLength(text, guard);
	}

	/**
	 * The index of the friend of that name (ignoring case, first match), or -1: the friend-list
	 * counterpart of LevelSetting.indexOfName, which the script op pushes after stripping an
	 * image tag.
	 */
	static int resolve(String name, byte guard) {
		try {
			if (null == name || name.length() == 0) {
				return -1;
			}
			for (int i = 0; i < client.friendCount * -1988782395; i++) {
				if (name.equalsIgnoreCase(client.friends[i].name)) {
					return i;
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "StringHelper.resolve(" + ')');
		}
	}

	/** See StringUtil2.isPrintable. */
	static boolean isPrintable(char c, int guard) {
		return StringUtil2.isPrintable(c);
	}

	/** The date of time in the given format (see ScriptUtils.formatDate). */
	static String formatDate(long time, int format, int guard) {
		return ScriptUtils.formatDate(time, format, guard);
	}

	/**
	 * Runs a menu entry's action, as a click on it does (ScriptOpcodes5.handleMenuAction): the
	 * component actions CameraAngle.drainLinkedQueue passes (57, 58, 25, 30, 1007) do not read the
	 * click position, so none is given.
	 */
	static void applyUpdate(FriendUpdate update, int guard) {
		try {
			ScriptOpcodes5.handleMenuAction(update, 0, 0, 2077693491);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "StringHelper.applyUpdate(" + ')');
		}
	}
}
