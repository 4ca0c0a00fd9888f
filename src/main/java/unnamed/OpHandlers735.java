package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers735 {
    static void runOpcode735(ScriptState state, int guard) {
        try {
            DeltaEncoder.runCopyPlayerRefCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh735.c735(" + ')');
        }
    }
}
