package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers246 {
    static void runOpcode246(ScriptState state, int guard) {
        try {
            IndexCache.resetPlayers(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh246.c246(" + ')');
        }
    }
}
