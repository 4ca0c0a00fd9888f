package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers409 {
    static void runOpcode409(ScriptState state, int guard) {
        try {
            DefinitionLoader2.pushSeed(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh409.c409(" + ')');
        }
    }
}
