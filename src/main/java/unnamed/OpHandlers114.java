package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers114 {
    static void getPlayerModId(ScriptState state, int guard) {
        try {
            Scene.pushClientCounter(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers114.getPlayerModId(" + ')');
        }
    }
}
