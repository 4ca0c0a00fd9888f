package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers36 {
    static void meetsMinimumByte(ScriptState state, int guard) {
        try {
            ScriptOps12.pushAccountBelowLevel(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers36.meetsMinimumByte(" + ')');
        }
    }
}
