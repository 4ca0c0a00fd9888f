/*
 * Two script opcode handlers: runOpcode223 delegates to ClientHelpers.pushSecondaryOption, and
 * runOpcode923 fails on each call; both rethrow through ExceptionWrapper.wrapException with a
 * label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers223 {
    static void runOpcode223(ScriptState state, int guard) {
        try {
            ClientHelpers.pushSecondaryOption(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh223.c223(" + ')');
        }
    }

    static void runOpcode923(ScriptState state, int guard) {
        try {
            // Caught immediately below and rethrown labelled "oh223.c923()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh223.c923(" + ')');
        }
    }
}
