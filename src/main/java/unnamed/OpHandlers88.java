package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers88 {
    static void runOpcode88(ScriptState state, byte guard) {
        try {
            ScriptOps3.pushFormattedDate(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh88.c88(" + ')');
        }
    }
}
