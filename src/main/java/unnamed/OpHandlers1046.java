/*
 * Two script opcode handlers, for opcodes 1046 and 1077, whose bodies raise a RuntimeException
 * straight away without reading the state; the catch rethrows it as
 * ExceptionWrapper.wrapException's throwable, tagged "oh1046.c" plus the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers1046 {
    static void runOpcode1046(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1046.c1046(" + ')');
        }
    }

    static void runOpcode1077(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1046.c1077(" + ')');
        }
    }
}
