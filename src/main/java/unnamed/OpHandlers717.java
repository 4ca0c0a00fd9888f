/*
 * Forwards two opcodes to WidgetFlags.pushPlatformInfo and Shader.runCameraOp, wrapping any
 * RuntimeException with an oh717 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers717 {
    static void gsDescrViewport(ScriptState state, byte guard) {
        try {
            WidgetFlags.pushPlatformInfo(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh717.c717(" + ')');
        }
    }

    /**
     * Checked ScriptException and SpriteDrawException from Shader.runCameraOp are not caught here,
     * so they reach the caller unwrapped.
     */
    static void runOpcode831(ScriptState state, byte guard) throws ScriptException, SpriteDrawException {
        try {
            Shader.runCameraOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh717.c831(" + ')');
        }
    }
}
