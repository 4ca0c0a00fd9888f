package unnamed;

public class StringUtil {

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
			ComponentOps.applyComponentOp(ComponentLookup.get(opcode, -1761414957), InterfaceStore.interfaces[opcode >> 16], state, (byte)64);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "cf.ny(" + ')');
		}
	}

	/**
	 * Returns null when the id matches none of the six types. The dummy argument is never read.
	 */
	public static LookupType fromId(int id, int dummy) {
		try {
			if (LookupType.FIRST.id * 1402628879 == id) {
				return LookupType.FIRST;
			} else if (LookupType.SECOND.id * 1402628879 == id) {
				return LookupType.SECOND;
			} else if (id == LookupType.THIRD.id * 1402628879) {
				return LookupType.THIRD;
			} else if (LookupType.FOURTH.id * 1402628879 == id) {
				return LookupType.FOURTH;
			} else if (id == LookupType.FIFTH.id * 1402628879) {
				return LookupType.FIFTH;
			} else {
				return id == LookupType.SIXTH.id * 1402628879 ? LookupType.SIXTH : null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "cf.m(" + ')');
		}
	}
}
