package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers644 {
    static void runOpcode644(ScriptState state, byte guard) {
        try {
            ClientPreset.initClientSessionOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh644.c644(" + ')');
        }
    }
}
