package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers233 {
    static void intToString(ScriptState state, byte guard) {
        try {
            StateNode.opIntToString(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op233.its(" + ')');
        }
    }
}
