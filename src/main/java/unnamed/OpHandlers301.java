package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers301 {
    static void getIfScrollHeight(ScriptState state, int guard) {
        try {
            ScriptUtils.pushBrightness(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op301.gsh(" + ')');
        }
    }
}
