package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers37 {
    static void runOpcode37(ScriptState state, int guard) {
        try {
            ClientOps.updateSlot(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh37.c37(" + ')');
        }
    }
}
