package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers529 {
    static void runOpcode529(ScriptState state, byte guard) {
        try {
            JobQueue.pushSettingFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh529.c529(" + ')');
        }
    }
}
