package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers1010 {
    static void runOpcode1010(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1010.c1010(" + ')');
        }
    }
}
