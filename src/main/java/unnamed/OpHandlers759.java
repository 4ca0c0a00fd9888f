package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers759 {
    static void runOpcode759(ScriptState state, int guard) {
        try {
            TextInputHandler.pushCachedValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh759.c759(" + ')');
        }
    }
}
