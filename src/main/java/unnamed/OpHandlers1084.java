/*
 * Two script opcode handlers, for opcodes 1084 and 1125, whose bodies raise a RuntimeException
 * straight away without reading the state; the catch rethrows it as
 * ExceptionWrapper.wrapException's throwable, tagged "oh1084.c" plus the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers1084 {
    static void runOpcode1084(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1084.c1084(" + ')');
        }
    }

    static void runOpcode1125(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1084.c1125(" + ')');
        }
    }
}
