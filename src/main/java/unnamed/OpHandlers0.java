package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers0 {
    static void runOpcode0(ScriptState state, byte guard) {
        try {
            EffectWidget.dispatchMessage(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh0.c0(" + ')');
        }
    }
}
