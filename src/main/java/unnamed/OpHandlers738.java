package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers738 {
    static void runOpcode738(ScriptState state, int guard) {
        try {
            ScriptCommands.pushFlags(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh738.c738(" + ')');
        }
    }
}
