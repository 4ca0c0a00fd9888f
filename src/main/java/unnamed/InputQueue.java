package unnamed;

/**
 * The canvas input events waiting to go to the server: the queued-action sender's queue
 * (EventQueue.sink), filled by the hover pass. The game tick sends them in batches (MouseState.encode).
 */
public class InputQueue {
	/** True while an input event waits to be sent. */
	static boolean hasPending(int unused) {
		try {
			return !EventQueue.sink.pending.isEmpty();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "InputQueue.hasPending(" + ')');
		}
	}
}
