package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers750 {
    static void runOpcode750(ScriptState state, int guard) {
        try {
            ScriptOps12.pushPlayerX(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh750.c750(" + ')');
        }
    }
}
