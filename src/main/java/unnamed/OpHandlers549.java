package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers549 {
    static void runOpcode549(ScriptState state, int guard) {
        try {
            RingBufferWriter.runMenuAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh549.c549(" + ')');
        }
    }
}
