/*
 * Routes two opcodes to ScriptUtil.pushNextX and HostNameResolver.dispatchInterface with the same
 * state and guard. Any RuntimeException they raise is replaced by the wrapped exception, tagged
 * oh700.c700() or oh700.c711().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers700 {
    static void paintJagTextured(ScriptState state, int guard) {
        try {
            ScriptUtil.pushNextX(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh700.c700(" + ')');
        }
    }

    static void runOpcode711(ScriptState state, byte guard) {
        try {
            HostNameResolver.dispatchInterface(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh700.c711(" + ')');
        }
    }
}
