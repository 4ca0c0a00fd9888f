package unnamed;

public class StringUtil {

	/** The entry kind WidgetType.getMenuType reads (as kind * 506376369; 4 gives menu type 20); nothing in the code writes it. */
	int kind;

	/** Bytes the string takes when written null-terminated in CP-1252: one per char plus the terminator. */
	static int encodedLength(String text, byte guard) {
		return text.length() + 1;
	}

	/**
	 * @param string Input String.
	 * @return The string with '<' and '>' replaced by "<lt>" and "<gt>".
	 */
	public static String escapeAngleBrackets(String string)
	{
		// The first pass measures the output so the builder never has to grow. Each bracket turns
		// one character into four, adding three. For example, "a<b" has length 3 plus 3 extra,
		// giving capacity 6.
		int length = string.length();
		int i = 0;

		for (int j = 0; j < length; j++) {
			char c = string.charAt(j);
			if (c == '<' || '>' == c) {
				i += 3;
			}
		}

		StringBuilder sb = new StringBuilder(i + length);

		for (int j = 0; j < length; j++) {
			char c = string.charAt(j);
			if ('<' == c) {
				sb.append("<lt>");
			} else if ('>' == c) {
				sb.append("<gt>");
			} else {
				sb.append(c);
			}
		}

		return sb.toString();
	}

	/**
	 * Constructing this class always throws an Error. The RuntimeException handler does not catch
	 * that Error, so it propagates to the caller.
	 */
	StringUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "cf.<init>(" + ')');
		}
	}

	static final void executeOp(ScriptState state, int depth) {
		try {
			// Pops one int from the script's int stack. That int is the opcode, which selects both
			// the component and its interface.
			int opcode = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// the high 16 bits select the interface
			LevelDraw.setStringField(ParamUtil.lookupEntry(opcode, -1761414957), ParamTypes.groups[opcode >> 16], state, (byte)64);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "cf.ny(" + ')');
		}
	}

	/**
	 * Returns null when the id matches none of the six types. The dummy argument is never read.
	 */
	public static Layout fromId(int id, int dummy) {
		try {
			if (Layout.zero.code * 1402628879 == id) {
				return Layout.zero;
			} else if (Layout.one.code * 1402628879 == id) {
				return Layout.one;
			} else if (id == Layout.two.code * 1402628879) {
				return Layout.two;
			} else if (Layout.three.code * 1402628879 == id) {
				return Layout.three;
			} else if (id == Layout.four.code * 1402628879) {
				return Layout.four;
			} else {
				return id == Layout.five.code * 1402628879 ? Layout.five : null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "cf.m(" + ')');
		}
	}

	/** Compares two names in the order of the given language (case and accents count last). */
	static int compareStrings(String a, String b, LoginState2 language, int guard) {
		try {
			return java.text.Collator.getInstance(language.getLocale(guard)).compare(a, b);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "StringUtil.compareStrings(" + ')');
		}
	}

	/** Same as compareStrings. */
	static int compare(String a, String b, LoginState2 language, int guard) {
		return compareStrings(a, b, language, guard);
	}
}
