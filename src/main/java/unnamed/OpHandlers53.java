package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers53 {
    static void deleteTradesSpoken(ScriptState state, int guard) {
        try {
            StateCounter.pushFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh53.c53(" + ')');
        }
    }
}
