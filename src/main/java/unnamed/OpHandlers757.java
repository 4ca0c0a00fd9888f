package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers757 {
    static void runOpcode757(ScriptState state, short guard) {
        try {
            EntityDefinition3.jumpIfGreater(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh757.c757(" + ')');
        }
    }
}
