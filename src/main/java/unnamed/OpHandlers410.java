package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers410 {
    static void runOpcode410(ScriptState state, int guard) {
        try {
            MapIndex.branchIfGreaterEqual(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh410.c410(" + ')');
        }
    }
}
