package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers157 {
    static void opPutHiscoreName(ScriptState state, int guard) {
        try {
            VelocityCalculator.invokeFlagHandler(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh157.c157(" + ')');
        }
    }
}
