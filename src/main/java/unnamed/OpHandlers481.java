package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers481 {
    static void getText4(ScriptState state, int guard) {
        try {
            PanelListener.invokeCallbackFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh481.c481(" + ')');
        }
    }
}
