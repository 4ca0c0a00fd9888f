package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers72 {
    static void pushRandomRange(ScriptState state, byte guard) {
        try {
            // Pops the low and the high end, the low one deeper, and pushes a random int from low to high
            // inclusive.
            state.intStackSize -= -1458408678;
            int low = state.intStack[state.intStackSize * -1503809211];
            int high = state.intStack[state.intStackSize * -1503809211 + 1];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = low + (int) (Math.random() * (high - low + 1));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers72.pushRandomRange(" + ')');
        }
    }

    static void effectiveWidthToHeight(ScriptState state, byte guard) {
        try {
            BackgroundTask.runFrameTextScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh72.c72(" + ')');
        }
    }
}
