/*
 * Two script handlers, runOpcode929 and runOpcode972, that raise on every call; the
 * RuntimeException from the try goes out as the result of ExceptionWrapper.wrapException, tagged
 * "oh929.c929()" or "oh929.c972()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers929 {
    static void runOpcode929(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh929.c929(" + ')');
        }
    }

    static void runOpcode972(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh929.c972(" + ')');
        }
    }
}
