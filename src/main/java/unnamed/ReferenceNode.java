/*
 * List node holding one final object reference, plus static helpers that set a flag on an interned
 * message and feed argument strings into the chat input.
 */
package unnamed;

public class ReferenceNode extends LinkedNode {
	public final Object value;
	
	public ReferenceNode(Object value) {
		this.value = value;
	}

	static void applyFlag(int id, boolean enabled, int dummy) {
		try {
			Message message = ModelCache2.getInterned(22, (long) id);
			message.refresh(-2055724505);
			message.intArg1 = (enabled ? 1 : 0) * -345466831;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aga.ac(" + ')');
		}
	}

	static void parseArgs(String[] args, short dummy) {
		try {
			if (args.length > 1) {
				for (int i = 0; i < args.length; i++) {
					if (args[i].startsWith("pause")) {
						int timeout = 5;
						try {
							// Reads after a six-character prefix: "pause 10" waits 10, while
							// "pause" alone throws and keeps 5.
							timeout = Integer.parseInt(args[i].substring(6));
						} catch (Exception ignored) {
							// missing or malformed number: keep the default
						}
						TimedSync.logMessage("Pausing for " + timeout + " seconds...", 1889355277);
						ChatHistory.scriptLines = args;
						ChatHistory.scriptIndex = (i + 1) * 1739828651;
						// Saves the array, the index of the next entry and a deadline of timeout ×
						// 1000 past the clock, then stops the loop.
						ChatHistory.pauseUntil = (MonotonicClock.nextMonotonicTime((byte) -5) + timeout * 1000) * 6500342820812819377L;
						return;
					}
					ChatHistory.input = args[i];
					ObjectDefinition.handleChatInput(false, -359358541);
				}
			} else {
				// A single argument is appended to the input and the cursor advanced by its
				// length; an empty array fails here and is rethrown wrapped.
				ChatHistory.input += args[0];
				ChatHistory.cursor += args[0].length() * -1781568821;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aga.n(" + ')');
		}
	}
}
