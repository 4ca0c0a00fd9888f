package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers653 {
    static void runOpcode653(ScriptState state, int guard) {
        try {
            SlotType.runHook(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh653.c653(" + ')');
        }
    }
}
