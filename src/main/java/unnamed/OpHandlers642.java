package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers642 {
    static void runOpcode642(ScriptState state, byte guard) {
        try {
            ClientPreset.pushLabeledSprite(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh642.c642(" + ')');
        }
    }
}
