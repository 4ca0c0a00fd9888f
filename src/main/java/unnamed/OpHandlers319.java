package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers319 {
    static void getCoord1Alt(ScriptState state, short guard) {
        try {
            ShadedDrawHelper.pushSessionValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh319.c319(" + ')');
        }
    }
}
