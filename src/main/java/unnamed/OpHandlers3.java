package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers3 {
    static void gameTimeSpoken(ScriptState state, int guard) {
        try {
            CallbackWidget.executeScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh3.c3(" + ')');
        }
    }
}
