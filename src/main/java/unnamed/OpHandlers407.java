package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers407 {
    static void runOpcode407(ScriptState state, int guard) {
        try {
            ResourceModule.pushBuildValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh407.c407(" + ')');
        }
    }
}
