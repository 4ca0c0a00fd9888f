package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers771 {
    static void runOpcode771(ScriptState state, int guard) {
        try {
            RegionData.pushIntResult(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh771.c771(" + ')');
        }
    }
}
