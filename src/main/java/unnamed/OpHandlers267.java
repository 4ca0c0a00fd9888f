package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers267 {
    static void clientIntDivideLongWhole(ScriptState state, int guard) {
        try {
            // Pops the dividend and the divisor above it and pushes the whole quotient, taken in long and
            // cut back to int. A zero divisor throws ArithmeticException, which is wrapped.
            state.intStackSize -= -1458408678;
            long dividend = state.intStack[state.intStackSize * -1503809211];
            long divisor = state.intStack[state.intStackSize * -1503809211 + 1];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) (dividend / divisor);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers267.clientIntDivideLongWhole(" + ')');
        }
    }

    static void queueRegionLoad(ScriptState state, int guard) {
        try {
            GraphicsBackend.changeActiveWorld(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh267.c267(" + ')');
        }
    }

    static void runOpcode366(ScriptState state, int guard) {
        try {
            ScriptCommand.loadArrayElement(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh267.c366(" + ')');
        }
    }

    static void runOpcode1099(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh267.c1099(" + ')');
        }
    }
}
