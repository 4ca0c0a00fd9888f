package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers665 {
    static void runOpcode665(ScriptState state, byte guard) {
        try {
            SoundMixer2.shiftStackRight28(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh665.c665(" + ')');
        }
    }
}
