package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers736 {
    static void runOpcode736(ScriptState state, int guard) {
        try {
            ScriptCommands.runStringArgumentOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh736.c736(" + ')');
        }
    }
}
