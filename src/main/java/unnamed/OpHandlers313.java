package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers313 {
    static void pushActivePrayer(ScriptState state, byte guard) {
        try {
            CameraMode.printStackValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh313.c313(" + ')');
        }
    }
}
