package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class ClipState {
    static void runOpcode615(ScriptState state, byte guard) {
        try {
            RingBufferWriter.matchesActiveName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "clipstate.c615(" + ')');
        }
    }

    static void runOpcode889(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "clipstate.c889(" + ')');
        }
    }
}
