package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers478 {
    static void strcmp2(ScriptState state, byte guard) {
        try {
            // Pops two strings, the left operand deeper, and pushes their String.compareTo result.
            state.objectStackSize -= 313506602;
            String first = (String) state.objectStack[state.objectStackSize * -1254652483];
            String second = (String) state.objectStack[state.objectStackSize * -1254652483 + 1];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = first.compareTo(second);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers478.strcmp2(" + ')');
        }
    }

    static void runOpcode975(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh478.c975(" + ')');
        }
    }
}
