/*
 * Provides five shared MarkerType instances that carry no data and are told apart only by
 * identity, along with a script operation that pushes zero onto an interpreter's integer stack.
 */
package unnamed;

public class MarkerType {

	public static final MarkerType DEFAULT = new MarkerType();
	static final MarkerType KIND_FIRST = new MarkerType();
	public static final MarkerType KIND_FOURTH;
	public static Sprite2 bufferRef;
	static final MarkerType KIND_SECOND;
	static final MarkerType KIND_THIRD;

	static {
		KIND_FOURTH = new MarkerType();
		KIND_SECOND = new MarkerType();
		KIND_THIRD = new MarkerType();
	}

	MarkerType() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ex.<init>(" + ')');
		}
	}

	static final void pushNull(ScriptState state, int dummy) {
		try {
			// Advances the encoded stack counter and writes into the slot just below its decoded
			// value, which is the new top.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 * 1 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ex.aft(" + ')');
		}
	}
}
