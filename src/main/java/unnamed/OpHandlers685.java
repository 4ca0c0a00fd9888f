package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers685 {
    static void runOpcode685(ScriptState state, int guard) {
        try {
            Packet.dispatchRepaint(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh685.c685(" + ')');
        }
    }
}
