/*
 * Covers three opcodes: runOpcode749 forwards to ScriptOps12.openOverlay, while runOpcode960 and
 * runOpcode1004 throw a RuntimeException on every call. Each handler rethrows through
 * ExceptionWrapper with its own oh749 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers749 {
    static void runOpcode749(ScriptState state, int guard) {
        try {
            ScriptOps12.openOverlay(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh749.c749(" + ')');
        }
    }

    /**
     * A script that dispatches this opcode never continues past it; the call always ends in the
     * oh749.c960() wrapped exception.
     */
    static void runOpcode960(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh749.c960(" + ')');
        }
    }

    static void runOpcode1004(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh749.c1004(" + ')');
        }
    }
}
