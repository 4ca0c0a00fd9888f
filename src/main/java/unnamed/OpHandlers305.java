package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers305 {
    static void timesDivA(ScriptState state, int guard) {
        try {
            // Pops three ints, value deepest, and pushes value * multiplier / divisor. The product
            // is taken as a long so it does not overflow; a zero divisor throws and is wrapped.
            state.intStackSize -= -40129369;
            int value = state.intStack[state.intStackSize * -1503809211];
            int multiplier = state.intStack[state.intStackSize * -1503809211 + 1];
            int divisor = state.intStack[state.intStackSize * -1503809211 + 2];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) ((long) value * multiplier / divisor);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op305.tda(" + ')');
        }
    }

    static void runOpcode1061(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh305.c1061(" + ')');
        }
    }
}
