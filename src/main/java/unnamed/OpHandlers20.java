package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers20 {
    static void clampValue(ScriptState state, int guard) {
        try {
            // Pops the value, the lower bound and the upper bound; pushes the value held within them.
            state.intStackSize -= -40129369;
            int value = state.intStack[state.intStackSize * -1503809211];
            int min = state.intStack[state.intStackSize * -1503809211 + 1];
            int max = state.intStack[state.intStackSize * -1503809211 + 2];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = value < min ? min : (value > max ? max : value);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers20.clampValue(" + ')');
        }
    }

    static void selectWidget(ScriptState state, int guard) {
        try {
            ClientStateAction.runScriptAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh20.c20(" + ')');
        }
    }
}
