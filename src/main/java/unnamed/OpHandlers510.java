package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers510 {
    static void moveCameraFtoBitCs1(ScriptState state, short guard) throws SpriteDrawException {
        try {
            ShadedDrawHelper.applyCameraFromStack(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers510.moveCameraFtoBitCs1(" + ')');
        }
    }
}
