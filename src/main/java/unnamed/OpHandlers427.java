package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers427 {
    static void runOpcode427(ScriptState state, byte guard) {
        try {
            ScriptCommand.sendMessage(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh427.c427(" + ')');
        }
    }
}
