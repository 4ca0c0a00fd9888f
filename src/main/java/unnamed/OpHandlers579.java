package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers579 {
    static void runOpcode579(ScriptState state, byte guard) {
        try {
            LocDefinition2.pushScriptFrame(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh579.c579(" + ')');
        }
    }
}
