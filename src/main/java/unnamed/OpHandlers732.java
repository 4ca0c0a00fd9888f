/*
 * Covers three opcodes: runOpcode732 delegates to ModelDrawer.scriptGetFriendName, and the other
 * two throw on every call. Each handler turns a RuntimeException into ExceptionWrapper's wrapped
 * form with its own oh732 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers732 {
    static void runOpcode732(ScriptState state, int guard) {
        try {
            ModelDrawer.scriptGetFriendName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh732.c732(" + ')');
        }
    }

    /**
     * This opcode always ends in the oh732.c1017() wrapped exception; runOpcode1040 behaves the
     * same way with its own tag.
     */
    static void runOpcode1017(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh732.c1017(" + ')');
        }
    }

    static void runOpcode1040(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh732.c1040(" + ')');
        }
    }
}
