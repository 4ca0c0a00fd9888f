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

    /** Pops a name and takes it off the ignore list, telling the server (packet 163; README: the opcodes taken after the handlers). */
    static void runOpcode889(ScriptState state, int guard) {
        try {
            SectionLoader.removeFriend((String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483], guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "clipstate.c889(" + ')');
        }
    }
}
