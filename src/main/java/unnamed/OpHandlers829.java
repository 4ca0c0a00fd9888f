/*
 * Handles two opcodes: runOpcode829 forwards to CacheFile.pushNameOp, and runOpcode997 throws on
 * every call. Either failure is rethrown wrapped, tagged oh829.c829() or oh829.c997().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers829 {
    static void runOpcode829(ScriptState state, byte guard) {
        try {
            CacheFile.pushNameOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh829.c829(" + ')');
        }
    }

    static void runOpcode997(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh829.c997(" + ')');
        }
    }
}
