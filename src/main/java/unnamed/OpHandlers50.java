package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers50 {
    static void copyArr(ScriptState state, int guard) {
        try {
            // The operands of ConditionList.opMoveRange: the count, then the source and the
            // destination array ids; the first count values of the source are copied.
            int count = state.intStack[-1503809211 * state.intStackSize - 3];
            int srcId = state.intStack[-1503809211 * state.intStackSize - 2];
            int dstId = state.intStack[state.intStackSize * -1503809211 - 1];
            state.intStackSize -= -40129369;
            if (count > state.arrayLengths[srcId] || count > state.arrayLengths[dstId]) {
                throw new RuntimeException();
            }
            System.arraycopy(state.intArrays[srcId], 0, state.intArrays[dstId], 0, count);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers50.copyArr(" + ')');
        }
    }
}
