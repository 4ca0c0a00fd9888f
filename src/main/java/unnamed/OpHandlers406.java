/*
 * Two handlers that forward the ScriptState and int guard unchanged to static methods in other
 * classes. Each rethrows any RuntimeException through ExceptionWrapper.wrapException with the
 * label "oh406.c406()" or "oh406.c811()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers406 {
    static void runOpcode406(ScriptState state, int guard) {
        try {
            PingThread.resetClient(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh406.c406(" + ')');
        }
    }

    static void runOpcode811(ScriptState state, int guard) {
        try {
            CacheBackedStore.pushIsMember(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh406.c811(" + ')');
        }
    }
}
