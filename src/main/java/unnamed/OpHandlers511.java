package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers511 {
    static void runOpcode511(ScriptState state, int guard) {
        try {
            VarStoreAdapter.pushDecodedValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh511.c511(" + ')');
        }
    }
}
