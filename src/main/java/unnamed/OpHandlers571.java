package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers571 {
    static void runOpcode571(ScriptState state, int guard) {
        try {
            LocType2.pushStateValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh571.c571(" + ')');
        }
    }
}
