package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers672 {
    static void runOpcode672(ScriptState state, int guard) {
        try {
            ObjectDefinition.applyWidgetTarget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh672.c672(" + ')');
        }
    }
}
