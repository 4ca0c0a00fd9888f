package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers280 {
    static void getCoordXAlt(ScriptState state, int guard) {
        try {
            // Pops a packed coordinate (x in bits 14-27, y in bits 0-13) and pushes its x.
            int packed = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = packed >> 14 & 16383;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op280.gcx(" + ')');
        }
    }
}
