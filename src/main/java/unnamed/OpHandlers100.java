/*
 * Four script opcode handlers, each handing the script state and guard unchanged to one worker and
 * adding nothing of its own. A RuntimeException from the worker is rethrown as the result of
 * ExceptionWrapper.wrapException, tagged "oh100.c" plus the opcode; that tag, not the method name,
 * identifies the handler in a wrapped error.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers100 {
    static void updateMapAnimators(ScriptState state, int guard) {
        try {
            CacheRequest.flushState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh100.c100(" + ')');
        }
    }

    static void putMapFunctionEntry(ScriptState state, int guard) {
        try {
            SessionState.opPushVarp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh100.c140(" + ')');
        }
    }

    /**
     * The tag gives opcode 230; this handler takes a byte guard, unlike its neighbours.
     */
    static void isRenderLevel(ScriptState state, byte guard) {
        try {
            SceneNode.pushStats(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh100.c230(" + ')');
        }
    }

    static void runOpcode628(ScriptState state, int guard) {
        try {
            ResourceLoader3.pushItemName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh100.c628(" + ')');
        }
    }
}
