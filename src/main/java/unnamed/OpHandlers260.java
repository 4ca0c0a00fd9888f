/*
 * Two opcode handlers that each forward the script state and guard to one static routine; the
 * guard is a short for runOpcode260 and an int for runOpcode793. RuntimeExceptions are rethrown
 * wrapped with a handler tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers260 {
    static void runOpcode260(ScriptState state, short guard) {
        try {
            DefaultWidgetHandler.runScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh260.c260(" + ')');
        }
    }

    static void runOpcode793(ScriptState state, int guard) {
        try {
            LoadState.addStackTop(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh260.c793(" + ')');
        }
    }
}
