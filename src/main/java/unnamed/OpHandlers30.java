package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers30 {
    static void insertCs2Event(ScriptState state, int guard) {
        try {
            PlayerSync.flushIfEnabled(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh30.c30(" + ')');
        }
    }
}
