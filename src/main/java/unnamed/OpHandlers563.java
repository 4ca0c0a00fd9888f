package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers563 {
    static void runOpcode563(ScriptState state, int guard) {
        try {
            ScriptOps8.dispatchCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh563.c563(" + ')');
        }
    }
}
