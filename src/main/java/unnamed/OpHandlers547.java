package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers547 {
    static void bitCountX2Timest(ScriptState state, byte guard) {
        try {
            ServerMessage.setFlagByIndex(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh547.c547(" + ')');
        }
    }
}
