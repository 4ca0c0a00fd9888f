package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class Canvas {
    static void runOpcode331(ScriptState state, byte guard) {
        try {
            ConfigDecoder.updateLayer(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "canvas.c331(" + ')');
        }
    }
}
