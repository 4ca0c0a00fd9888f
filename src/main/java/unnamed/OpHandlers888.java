package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers888 {
    static void runOpcode888(ScriptState state, byte guard) {
        try {
            ScriptValueType.pushUpperBits(state, (short) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh888.c888(" + ')');
        }
    }
}
