package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers733 {
    static void runOpcode733(ScriptState state, int guard) {
        try {
            ConfigDefinition4.subtractTop(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh733.c733(" + ')');
        }
    }
}
