/*
 * Three script opcode handlers forwarding the ScriptState and guard to Layout.invokeScript,
 * IndexCache.pushBooleanResult or JobQueue.pushPlayerInfo. Each catches only RuntimeException and
 * rethrows what ExceptionWrapper.wrapException builds from it and the handler's label, for example
 * "oh219.c245()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers219 {
    static void runOpcode219(ScriptState state, int guard) {
        try {
            Layout.invokeScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh219.c219(" + ')');
        }
    }

    static void runOpcode245(ScriptState state, int guard) {
        try {
            IndexCache.pushBooleanResult(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh219.c245(" + ')');
        }
    }

    /**
     * Only this handler takes a byte guard.
     */
    static void runOpcode528(ScriptState state, byte guard) {
        try {
            JobQueue.pushPlayerInfo(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh219.c528(" + ')');
        }
    }
}
