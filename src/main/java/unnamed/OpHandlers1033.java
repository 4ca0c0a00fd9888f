/*
 * Two script opcode handlers, for opcodes 1033 and 1134, whose bodies raise a RuntimeException
 * straight away without reading the state; the catch rethrows it as
 * ExceptionWrapper.wrapException's throwable, tagged "oh1033.c" plus the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers1033 {
    static void runOpcode1033(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1033.c1033(" + ')');
        }
    }

    static void runOpcode1134(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1033.c1134(" + ')');
        }
    }
}
