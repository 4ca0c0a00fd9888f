package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers728 {
    static void runOpcode728(ScriptState state, int guard) {
        try {
            ModelDrawer.scriptGetSpotAnimValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh728.c728(" + ')');
        }
    }
}
