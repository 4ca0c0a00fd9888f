package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers656 {
    static void runOpcode656(ScriptState state, int guard) {
        try {
            ItemMatchCondition.dispatchHover(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh656.c656(" + ')');
        }
    }
}
