/*
 * Two script opcode handlers: pushText delegates to GraphicsBackend.pushObjectFromStack, and
 * runOpcode998 fails on every call; both rethrow through ExceptionWrapper.wrapException with a
 * label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers21 {
    static void pushText(ScriptState state, byte guard) {
        try {
            // Passes a fixed 0 rather than its own guard.
            GraphicsBackend.pushObjectFromStack(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers21.pushText(" + ')');
        }
    }

    static void runOpcode998(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh21.c998(" + ')');
        }
    }
}
