package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers468 {
    static void runOpcode468(ScriptState state, byte guard) {
        try {
            ResourceModule.applyLayout(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh468.c468(" + ')');
        }
    }
}
