package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers492 {
    static void savePos(ScriptState state, int guard) {
        try {
            LocDefinition2.executeTextOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh492.c492(" + ')');
        }
    }
}
