/*
 * Handles two opcodes: runOpcode875 calls ShutdownTask.storeShortAndReset with a constant (byte) 0
 * in place of its guard, and runOpcode1008 throws on every call. Failures are rethrown wrapped
 * with an oh875 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers875 {
    static void runOpcode875(ScriptState state, int guard) {
        try {
            ShutdownTask.storeShortAndReset(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh875.c875(" + ')');
        }
    }

    static void runOpcode1008(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh875.c1008(" + ')');
        }
    }
}
