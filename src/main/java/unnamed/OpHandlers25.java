/*
 * Two opcode handlers, each passing the script state and guard straight to one static routine and
 * rethrowing any RuntimeException wrapped with a tag such as "oh25.c25()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers25 {
    static void isScriptMap(ScriptState state, int guard) {
        try {
            ScriptVarOps.transformStackTop(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh25.c25(" + ')');
        }
    }

    static void runOpcode808(ScriptState state, byte guard) {
        try {
            ItemWarning.resetCounter(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh25.c808(" + ')');
        }
    }
}
