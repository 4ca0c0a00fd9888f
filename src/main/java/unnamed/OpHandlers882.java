/*
 * Two script handlers; each turns any RuntimeException into the one ExceptionWrapper.wrapException
 * returns, tagged "oh882.c882()" or "oh882.c924()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers882 {
    static void runOpcode882(ScriptState state, short guard) {
        try {
            // The guard is not passed on; the callee always gets byte 0.
            EntityState2.pushRuntimeValue(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh882.c882(" + ')');
        }
    }

    static void runOpcode924(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh882.c924(" + ')');
        }
    }
}
