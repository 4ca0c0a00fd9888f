/*
 * Four stateless entry points, each delegating to a single helper and passing the script state and
 * guard unchanged. A RuntimeException from the helper is caught and the exception from
 * ExceptionWrapper.wrapException is thrown instead. Other throwables pass through untouched.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers60 {
    static void runOpcode60(ScriptState state, int guard) {
        try {
            StepState.sendEncodedBytes(state, guard);
        } catch (RuntimeException e) {
            // The label concatenates to "oh60.c60()".
            throw ExceptionWrapper.wrapException(e, "oh60.c60(" + ')');
        }
    }

    static void runMazePatrols(ScriptState state, int guard) {
        try {
            ArchiveLoader.pushName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh60.c81(" + ')');
        }
    }

    /**
     * Takes the guard as a byte, while the two handlers above take an int; otherwise the pattern
     * is the same.
     */
    static void runOpcode670(ScriptState state, byte guard) {
        try {
            OggMediaDecoder.opPercentAdd(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh60.c670(" + ')');
        }
    }

    static void runOpcode817(ScriptState state, byte guard) {
        try {
            ObjectRegistry2.convertOpcode(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh60.c817(" + ')');
        }
    }
}
