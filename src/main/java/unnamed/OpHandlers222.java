package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers222 {
    static void runOpcode222(ScriptState state, int guard) {
        try {
            CacheMode.setMapPosition(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh222.c222(" + ')');
        }
    }
}
