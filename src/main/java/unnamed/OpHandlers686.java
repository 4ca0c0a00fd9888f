package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers686 {
    static void runOpcode686(ScriptState state, int guard) {
        try {
            Packet.pushLinkedTarget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh686.c686(" + ')');
        }
    }
}
