/*
 * Dispatches three script opcodes and wraps any RuntimeException with a per-opcode tag; the last
 * handler raises one on every call.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers127 {
    /**
     * The guard argument is ignored, because ScriptOps7.pushCounterValue always receives the
     * literal 0. Errors carry the long tag "OpHandlers127.getIfChildCounts()" rather than the
     * short form.
     */
    static void getIfChildCounts(ScriptState state, int guard) {
        try {
            ScriptOps7.pushCounterValue(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers127.getIfChildCounts(" + ')');
        }
    }

    static void runOpcode702(ScriptState state, int guard) {
        try {
            SpriteDefinition.callHook(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh127.c702(" + ')');
        }
    }

    static void runOpcode1136(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh127.c1136(" + ')');
        }
    }
}
