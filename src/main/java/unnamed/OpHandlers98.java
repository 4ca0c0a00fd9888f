/*
 * Three script handlers that forward state and their byte or int guard unchanged, to
 * ScriptOps3.pushScreenRate, CacheManager.getObjectId and PingQueue.pushConstant, each rethrowing
 * any RuntimeException via ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers98 {
    static void recheckFov(ScriptState state, byte guard) {
        try {
            ScriptOps3.pushScreenRate(state, guard);
        } catch (RuntimeException e) {
            // Failures of recheckFov are tagged "oh98.c98()"; the other two carry their own
            // numbers, "oh98.c712()" and "oh98.c739()".
            throw ExceptionWrapper.wrapException(e, "oh98.c98(" + ')');
        }
    }

    static void runOpcode712(ScriptState state, byte guard) {
        try {
            CacheManager.getObjectId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh98.c712(" + ')');
        }
    }

    static void runOpcode739(ScriptState state, int guard) {
        try {
            PingQueue.pushConstant(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh98.c739(" + ')');
        }
    }
}
