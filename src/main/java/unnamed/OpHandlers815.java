package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers815 {
    static void runOpcode815(ScriptState state, int guard) {
        try {
            CharUtil2.pushWorldStats(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh815.c815(" + ')');
        }
    }
}
