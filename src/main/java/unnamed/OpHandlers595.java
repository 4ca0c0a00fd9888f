package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers595 {
    static void runOpcode595(ScriptState state, int guard) {
        try {
            SectorStore.requireStackCondition(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh595.c595(" + ')');
        }
    }
}
