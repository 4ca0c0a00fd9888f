package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers832 {
    static void runOpcode832(ScriptState state, byte guard) {
        try {
            EntryRegistry.setWidgetVisibility(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh832.c832(" + ')');
        }
    }
}
