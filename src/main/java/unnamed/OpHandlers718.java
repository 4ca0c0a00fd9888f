package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers718 {
    static void runOpcode718(ScriptState state, int guard) {
        try {
            ExecutionMode.pushWorldTime(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh718.c718(" + ')');
        }
    }
}
