/*
 * Two script handlers that raise on every call, rethrowing their own RuntimeException via
 * ExceptionWrapper.wrapException tagged "oh912.c912()" or "oh912.c1047()"; the guard, int in one
 * and byte in the other, is never read.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers912 {
    static void runOpcode912(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh912.c912(" + ')');
        }
    }

    static void runOpcode1047(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh912.c1047(" + ')');
        }
    }
}
