package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers380 {
    static void runOpcode380(ScriptState state, int guard) {
        try {
            WorldLoader.dispatchPopped(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh380.c380(" + ')');
        }
    }
}
