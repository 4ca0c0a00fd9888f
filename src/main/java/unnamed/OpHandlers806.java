package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers806 {
    static void runOpcode806(ScriptState state, int guard) {
        try {
            ClientOps2.pushItemCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh806.c806(" + ')');
        }
    }
}
