/*
 * Three opcode handlers. runOpcode264 and runOpcode720 each forward the script state and guard to
 * one static routine, and every handler rethrows a RuntimeException wrapped with its own tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers264 {
    static void runOpcode264(ScriptState state, int guard) {
        try {
            ScriptOps5.callTsScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh264.c264(" + ')');
        }
    }

    static void runOpcode720(ScriptState state, byte guard) {
        try {
            WidgetFlags.runComponentScript(state, guard);
        } catch (RuntimeException e) {
            // A failure inside runComponentScript surfaces with the tag "oh264.c720()", not under
            // the callee's own name.
            throw ExceptionWrapper.wrapException(e, "oh264.c720(" + ')');
        }
    }

    static void runOpcode984(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh264.c984(" + ')');
        }
    }
}
