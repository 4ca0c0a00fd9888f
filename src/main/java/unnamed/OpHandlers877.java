/*
 * Handles two opcodes: runOpcode877 calls ScriptOps11.transformTop with 0, ignoring its short
 * guard, and runOpcode994 throws on every call. Failures are rethrown wrapped with an oh877 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers877 {
    static void runOpcode877(ScriptState state, short guard) {
        try {
            ScriptOps11.transformTop(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh877.c877(" + ')');
        }
    }

    static void runOpcode994(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh877.c994(" + ')');
        }
    }
}
