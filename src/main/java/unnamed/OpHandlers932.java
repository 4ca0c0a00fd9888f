/*
 * Two handlers that raise on every call, each wrapping its own RuntimeException with
 * ExceptionWrapper.wrapException; runOpcode932 takes a short guard and runOpcode1042 an int one,
 * and neither guard is read.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers932 {
    static void runOpcode932(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh932.c932(" + ')');
        }
    }

    static void runOpcode1042(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh932.c1042(" + ')');
        }
    }
}
