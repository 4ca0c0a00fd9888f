package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers204 {
    static void runOpcode204(ScriptState state, int guard) {
        try {
            ScriptOps4.pushFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh204.c204(" + ')');
        }
    }
}
