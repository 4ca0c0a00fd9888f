package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers809 {
    static void runOpcode809(ScriptState state, int guard) {
        try {
            TwoLevelCache.processEvents(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh809.c809(" + ')');
        }
    }
}
