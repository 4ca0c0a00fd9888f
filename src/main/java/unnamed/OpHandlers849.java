/*
 * Handles two opcodes: runOpcode849 forwards to DataEntry.pushPow, and runOpcode1012 throws on
 * every call. Either failure is rethrown wrapped, tagged oh849.c849() or oh849.c1012().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers849 {
    static void runOpcode849(ScriptState state, byte guard) {
        try {
            DataEntry.pushPow(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh849.c849(" + ')');
        }
    }

    static void runOpcode1012(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh849.c1012(" + ')');
        }
    }
}
