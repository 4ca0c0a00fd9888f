package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers509 {
    static void runOpcode509(ScriptState state, int guard) {
        try {
            VarStoreAdapter.panicOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh509.c509(" + ')');
        }
    }
}
