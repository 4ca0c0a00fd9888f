package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers160 {
    static void loadCallback(ScriptState state, byte guard) {
        try {
            AlphaFalloff.pushCurrentName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh160.c160(" + ')');
        }
    }
}
