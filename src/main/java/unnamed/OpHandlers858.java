package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers858 {
    static void runOpcode858(ScriptState state, byte guard) {
        try {
            SceneObjectDef.executeLookupCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh858.c858(" + ')');
        }
    }
}
