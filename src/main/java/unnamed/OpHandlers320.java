package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers320 {
    static void clamp(ScriptState state, byte guard) {
        try {
            // Pops the value, the lower bound and the upper bound; pushes the value held within them.
            state.intStackSize -= -40129369;
            int value = state.intStack[state.intStackSize * -1503809211];
            int min = state.intStack[state.intStackSize * -1503809211 + 1];
            int max = state.intStack[state.intStackSize * -1503809211 + 2];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = value < min ? min : (value > max ? max : value);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers320.clamp(" + ')');
        }
    }

    static void runOpcode527(ScriptState state, int guard) {
        try {
            Container2.pushCameraAngles(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh320.c527(" + ')');
        }
    }
}
