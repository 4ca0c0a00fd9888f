/*
 * Two script handlers that raise on every call: runOpcode959 with an int guard and runOpcode1000
 * with a byte guard, neither read, each rethrowing via ExceptionWrapper.wrapException with the tag
 * "oh959.c959()" or "oh959.c1000()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers959 {
    static void runOpcode959(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh959.c959(" + ')');
        }
    }

    static void runOpcode1000(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh959.c1000(" + ')');
        }
    }
}
