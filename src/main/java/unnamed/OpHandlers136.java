/*
 * Handles three script opcodes: one forwards to ItemKey.pushNameTyped, and two raise a wrapped
 * RuntimeException on every call.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers136 {
    /**
     * Errors from this handler carry the tag "oh136.c136()".
     */
    static void pushDefault(ScriptState state, int guard) {
        try {
            ItemKey.pushNameTyped(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh136.c136(" + ')');
        }
    }

    static void runOpcode897(ScriptState state, int guard) {
        try {
            // The throw is caught at once, so the caller sees only the wrapped exception tagged
            // "oh136.c897()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh136.c897(" + ')');
        }
    }

    static void runOpcode1086(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh136.c1086(" + ')');
        }
    }
}
