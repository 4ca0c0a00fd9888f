package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers680 {
    static void runOpcode680(ScriptState state, byte guard) {
        try {
            AnimationFrame.pushIntTransform(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh680.c680(" + ')');
        }
    }
}
