package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers144 {
    static void runOpcode144(ScriptState state, int guard) {
        try {
            Helpers.opGetRectBounds(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh144.c144(" + ')');
        }
    }
}
