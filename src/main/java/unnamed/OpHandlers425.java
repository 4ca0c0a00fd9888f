package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers425 {
    static void getIfChildIndexOrPidMouseStuck(ScriptState state, int guard) {
        try {
            Category2.moveToLocal(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh425.c425(" + ')');
        }
    }
}
