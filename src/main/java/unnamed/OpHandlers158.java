package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers158 {
    static void optionCompare(ScriptState state, int guard) {
        try {
            LocTable.jumpOnMatch(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh158.c158(" + ')');
        }
    }
}
