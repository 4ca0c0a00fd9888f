package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers463 {
    static void runOpcode463(ScriptState state, int guard) {
        try {
            ActionType.sendTextPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh463.c463(" + ')');
        }
    }
}
