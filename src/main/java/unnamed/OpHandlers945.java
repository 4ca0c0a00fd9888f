/*
 * Two script handlers, runOpcode945 and runOpcode1139, that raise on every call; each catches its
 * own RuntimeException and rethrows what ExceptionWrapper.wrapException returns, tagged with class
 * and opcode such as "oh945.c1139()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers945 {
    static void runOpcode945(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh945.c945(" + ')');
        }
    }

    static void runOpcode1139(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh945.c1139(" + ')');
        }
    }
}
