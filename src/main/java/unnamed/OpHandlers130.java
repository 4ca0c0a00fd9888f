/*
 * Routes two script opcodes to ItemKey, one to jumpIfGreater and one to pushChatEnabled, and wraps
 * each RuntimeException with its tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers130 {
    static void pushKeyCode(ScriptState state, int guard) {
        try {
            ItemKey.jumpIfGreater(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh130.c130(" + ')');
        }
    }

    /**
     * Errors are tagged "oh130.c137()" in traces.
     */
    static void supSeqPlayer(ScriptState state, int guard) {
        try {
            ItemKey.pushChatEnabled(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh130.c137(" + ')');
        }
    }
}
