package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers399 {
    static void runOpcode399(ScriptState state, int guard) {
        try {
            CodeKey.clearSlot(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh399.c399(" + ')');
        }
    }
}
