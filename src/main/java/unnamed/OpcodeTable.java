/*
 * Holds a set of named integer opcode constants and two static helpers. One is a script handler
 * that reads a packed id from the int stack and applies menu state for the matching definition;
 * the other builds a fixed list of UiState values. The class cannot be instantiated.
 */
package unnamed;

public class OpcodeTable {

	public final static int OPCODE_49 = 49;
	public final static int OPCODE_NEG3 = -3;
	public final static int OPCODE_NEG4 = -4;
	public final static int OPCODE_NEG5 = -5;
	public final static int OPCODE_1 = 1;
	public final static int OPCODE_2 = 2;
	public final static int OPCODE_NEG2 = -2;
	public final static int OPCODE_53 = 53;
	public final static int OPCODE_3 = 3;
	public final static int OPCODE_9 = 9;
	public final static int OPCODE_15 = 15;
	public final static int OPCODE_21 = 21;
	public final static int OPCODE_23 = 23;
	public final static int OPCODE_29 = 29;
	public final static int OPCODE_35 = 35;
	public final static int OPCODE_42 = 42;
	public final static int OPCODE_45 = 45;
	public final static int OPCODE_48 = 48;
	public final static int OPCODE_6 = 6;
	public final static int OPCODE_52 = 52;
	public final static int OPCODE_7 = 7;
	public static MessageHolder sharedResource;

	OpcodeTable() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch never wraps it and every construction
			// attempt fails.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pq.<init>(" + ')');
		}
	}

	static final void dispatchDefinitionOp(ScriptState script, int invoke) {
		try {
			// The high 16 bits of the packed id select the ParamTypes group, and the full id goes
			// to ParamUtil.lookupEntry.
			int packedId = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			TextDefinition.applyMenuState(ParamUtil.lookupEntry(packedId, 975588308), ParamTypes.groups[packedId >> 16], script, -477679040);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pq.ir(" + ')');
		}
	}

	public static UiState[] getModeValues(int i) {
		try {
			// A new array is built on every call, so a caller may change it without affecting
			// other callers.
			return (new UiState[] { UiState.MINUS_TWO,
				UiState.MINUS_THREE, UiState.THREE, UiState.TWO,
				UiState.FOUR });
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pq.m(" + ')');
		}
	}
}
