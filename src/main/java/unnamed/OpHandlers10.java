package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers10 {
    static void passiveNpcMenu(ScriptState state, byte guard) {
        try {
            ModelDecoder.requestLogout(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh10.c10(" + ')');
        }
    }
}
