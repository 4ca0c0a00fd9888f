package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers294 {
    static void appendLowTimesDeci(ScriptState state, int guard) {
        try {
            ScriptOpcode.sendIfEnabled(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh294.c294(" + ')');
        }
    }
}
