/*
 * Three script handlers: isGuilty forwards to ResourceLoader2.pushEntryName, while runOpcode1026
 * and runOpcode1100 raise on every call; each wraps failures with ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers90 {
    static void isGuilty(ScriptState state, int guard) {
        try {
            ResourceLoader2.pushEntryName(state, guard);
        } catch (RuntimeException e) {
            // The tag reads "oh90.c90()", not the method name, so that is the text to search for
            // in logs.
            throw ExceptionWrapper.wrapException(e, "oh90.c90(" + ')');
        }
    }

    static void runOpcode1026(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh90.c1026(" + ')');
        }
    }

    static void runOpcode1100(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh90.c1100(" + ')');
        }
    }
}
