package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers752 {
    static void runOpcode752(ScriptState state, byte guard) {
        try {
            ModelDefinition.applyShape(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh752.c752(" + ')');
        }
    }
}
