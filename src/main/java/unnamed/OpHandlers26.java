/*
 * Two opcode handlers. Each hands the script state and guard to one static routine and turns any
 * RuntimeException into the exception ExceptionWrapper.wrapException returns, tagged with the
 * handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers26 {
    static void dequeueAndExec(ScriptState state, int guard) {
        try {
            ModelSpawn.processQueue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh26.c26(" + ')');
        }
    }

    static void noopBool(ScriptState state, byte guard) {
        try {
            Transform.bitClear(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh26.c56(" + ')');
        }
    }
}
