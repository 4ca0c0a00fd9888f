package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers862 {
    static void runOpcode862(ScriptState state, int guard) {
        try {
            Widget4.pushStackSize(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh862.c862(" + ')');
        }
    }
}
