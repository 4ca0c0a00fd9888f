package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers836 {
    static void runOpcode836(ScriptState state, int guard) {
        try {
            ScaledViewport.pushIsPlayerFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh836.c836(" + ')');
        }
    }
}
