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

	/** See StringUtil2.isPrintable. */
	static boolean isPrintable(char c, int guard) {
		return StringUtil2.isPrintable(c);
	}

	/** The date of time in the given format (see ScriptUtils.formatDate). */
	static String formatDate(long time, int format, int guard) {
		return ScriptUtils.formatDate(time, format, guard);
	}
}
