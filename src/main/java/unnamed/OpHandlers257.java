package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers257 {
    static void runOpcode257(ScriptState state, int guard) {
        try {
            LoadingScreen.pushOne(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh257.c257(" + ')');
        }
    }
}
