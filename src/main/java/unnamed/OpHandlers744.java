/*
 * Handles two opcodes: runOpcode744 passes state and guard to ItemWarning.syncCachedWidget, and
 * runOpcode1065 throws on every call. Failures come back wrapped and tagged oh744.c744() or
 * oh744.c1065().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers744 {
    static void runOpcode744(ScriptState state, int guard) {
        try {
            ItemWarning.syncCachedWidget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh744.c744(" + ')');
        }
    }

    static void runOpcode1065(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh744.c1065(" + ')');
        }
    }
}
