/*
 * Builds <col=...> and <img=...> markup strings from numbers and holds shared separator and tag
 * strings; it also compares option strings and runs one script stack handler.
 */
package unnamed;

public class MarkupTags {

   static String localHostAddress = "127.0.0.1";
   static String arrowSeparator = "->";
   static String closeParenSeparator = ")";
   static String openParenSeparator = " (";
   public static String lineBreakTag = "<br>";
   static String commaSeparator = ",";
   static String trueString = "true";
   static String colorCloseTag = "</col>";
   static boolean[] visibilityFlags;


	/**
	 * The colour is written in lower-case hex without padding: 0x00ff00 gives "<col=ff00>", and a
	 * negative int gives eight hex digits.
	 */
	public static String hexColorTag(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}

	public static String hexColorTagCopy(int color) {
		return "<col=" + Integer.toHexString(color) + ">";
	}


	/**
	 * The id is written in decimal: 5 gives "<img=5>"; imageTagK and imageTagX build the same
	 * string.
	 */
	public static String imageTag(int imageId) {
		return "<img=" + imageId + ">";
	}


	public static String imageTagK(int imageId) {
		return "<img=" + imageId + ">";
	}


	public static String imageTagX(int imageId) {
		return "<img=" + imageId + ">";
	}


	MarkupTags() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("f.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns false when either first or second is null. With "#a" and "b" the result is false
	 * without looking at the fallbacks; otherwise firstFallback.equals(secondFallback) decides,
	 * and a null firstFallback throws NullPointerException, which is wrapped.
	 */
	public static final boolean matchesOption(String first, String firstFallback, String second, String secondFallback, byte check) {
		try {
			if(null != first && second != null) {
				// entries starting with '#' are compared directly
				if(first.startsWith("#") || second.startsWith("#")) {
					return first.equals(second);
				}
			} else {
				return false;
			}

			return firstFallback.equals(secondFallback);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("f.m(").append(')').toString());
		}
	}

	/**
	 * Takes the top int from the stack before the view's resync (syncFromClient) and sending the
	 * request; awaitingResponse is cleared last.
	 */
	static final void clearLoginState(ScriptState state, short check) {
		try {
			// The popped int is passed to options.apply together with the current weatherState.
			ObjectDefinition.options.apply(ObjectDefinition.options.weatherState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211], (byte)-86);
			client.playerController.syncFromClient(30376274);
			FlagSettings.sendRequest(-946021116);
			client.awaitingResponse = false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("f.anb(").append(')').toString());
		}
	}
}
