package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers684 {
    static void runOpcode684(ScriptState state, int guard) {
        try {
            Packet.refreshBuild(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh684.c684(" + ')');
        }
    }
}
