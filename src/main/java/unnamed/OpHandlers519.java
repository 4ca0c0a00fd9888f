package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers519 {
    static void runOpcode519(ScriptState state, byte guard) {
        try {
            AsyncLoader.pushPkValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh519.c519(" + ')');
        }
    }
}
