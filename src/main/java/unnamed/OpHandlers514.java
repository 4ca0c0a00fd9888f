package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers514 {
    static void runOpcode514(ScriptState state, int guard) {
        try {
            ScriptOpHandler3.pushHasFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh514.c514(" + ')');
        }
    }
}
