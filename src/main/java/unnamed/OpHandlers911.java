/*
 * Three script handlers, runOpcode911, runOpcode980 and runOpcode990, each of which raises on
 * every call: the plain RuntimeException thrown in the try is caught at once and rethrown as what
 * ExceptionWrapper.wrapException returns.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers911 {
    static void runOpcode911(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            // The tag concatenates "(" and ')' to give "oh911.c911()".
            throw ExceptionWrapper.wrapException(e, "oh911.c911(" + ')');
        }
    }

    static void runOpcode980(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh911.c980(" + ')');
        }
    }

    static void runOpcode990(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh911.c990(" + ')');
        }
    }
}
