package unnamed;

/**
 * One instruction type of the script interpreter. The opcode selects the handler in
 * UiState.dispatchOpcode; ignoreResponse marks the instructions whose operand is stored as a full
 * int rather than a single byte (ScriptLoader.readSlot).
 */
public class Frame {

	/** Ends the running script, or returns to the calling frame (dispatch case 118). */
	public static final Frame RETURN = new Frame(118, false);

	/** The opcode, stored multiplied: read it through -521941971. */
	final int opcode;
	public final boolean ignoreResponse;

	Frame(int opcode, boolean ignoreResponse) {
		try {
			this.opcode = opcode * -1256692827;
			this.ignoreResponse = ignoreResponse;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "Frame.<init>(" + ')');
		}
	}
}
