package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers619 {
    static void runOpcode619(ScriptState state, int guard) {
        try {
            ObjectDefinition4.allocIntArray(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh619.c619(" + ')');
        }
    }
}
