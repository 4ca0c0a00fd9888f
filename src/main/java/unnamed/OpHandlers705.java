package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers705 {
    static void runOpcode705(ScriptState state, int guard) {
        try {
            ModelDefinition.pushBooleanSetting(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh705.c705(" + ')');
        }
    }
}
