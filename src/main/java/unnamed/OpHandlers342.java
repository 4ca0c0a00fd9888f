package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers342 {
    static void getOpLocZ(ScriptState state, int guard) {
        try {
            PacketCodec.pushPlayerKey(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers342.getOpLocZ(" + ')');
        }
    }
}
