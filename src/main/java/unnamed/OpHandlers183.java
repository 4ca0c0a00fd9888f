package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers183 {
    static void pushStr182(ScriptState state, int guard) {
        try {
            EntityState.resetScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh183.c183(" + ')');
        }
    }
}
