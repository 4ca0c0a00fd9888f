package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers86 {
    static void getIfObjectBounds(ScriptState state, int guard) {
        try {
            ConsoleCommands.pushReadyFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh86.c86(" + ')');
        }
    }
}
