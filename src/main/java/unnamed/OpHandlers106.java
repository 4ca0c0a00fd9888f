package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers106 {
    static void runOpcode106(ScriptState state, int guard) {
        try {
            StorageAdapter.pushFormattedValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh106.c106(" + ')');
        }
    }
}
