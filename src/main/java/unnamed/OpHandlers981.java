/*
 * Two script handlers, runOpcode981 with a short guard and runOpcode1063 with a byte one, that
 * raise on every call; each rethrows what ExceptionWrapper.wrapException returns, tagged such as
 * "oh981.c1063()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers981 {
    static void runOpcode981(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh981.c981(" + ')');
        }
    }

    static void runOpcode1063(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh981.c1063(" + ')');
        }
    }
}
