package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers216 {
    static void runOpcode216(ScriptState state, int guard) {
        try {
            Layout.dispatchCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh216.c216(" + ')');
        }
    }
}
