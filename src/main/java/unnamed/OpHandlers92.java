/*
 * Two script handlers that forward state and guard unchanged, setKeywordFlag to
 * Transform.runScriptOp and repoSlotFix to ItemKey.pushHoverTarget, rethrowing failures via
 * ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers92 {
    static void setKeywordFlag(ScriptState state, int guard) {
        try {
            Transform.runScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh92.c92(" + ')');
        }
    }

    static void repoSlotFix(ScriptState state, int guard) {
        try {
            ItemKey.pushHoverTarget(state, guard);
        } catch (RuntimeException e) {
            // Failures here are tagged "oh92.c138()".
            throw ExceptionWrapper.wrapException(e, "oh92.c138(" + ')');
        }
    }
}
