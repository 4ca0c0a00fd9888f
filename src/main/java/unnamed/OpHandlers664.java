package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers664 {
    static void runOpcode664(ScriptState state, int guard) {
        try {
            ObjectDefinition.setLinkedOptions(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh664.c664(" + ')');
        }
    }
}
