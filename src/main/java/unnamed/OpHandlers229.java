package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers229 {
    static void runOpcode229(ScriptState state, int guard) {
        try {
            RequestState.binaryOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh229.c229(" + ')');
        }
    }
}
