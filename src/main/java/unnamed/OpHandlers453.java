package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers453 {
    static void facePlayer(ScriptState state, int guard) {
        try {
            KeyedNode.dispatchScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh453.c453(" + ')');
        }
    }
}
