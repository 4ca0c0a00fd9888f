package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers281 {
    static void getWidgetLimit(ScriptState state, short guard) {
        try {
            HandlerFactory.allocLayerBuffer(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh281.c281(" + ')');
        }
    }
}
