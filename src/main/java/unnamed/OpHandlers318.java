/*
 * Three opcode handlers. Two forward the script state and int guard to one static routine each,
 * and every handler rethrows a RuntimeException wrapped with its own tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers318 {
    static void getViewportXOffset(ScriptState state, int guard) {
        try {
            Anchor.opOpenPanel(state, guard);
        } catch (RuntimeException e) {
            // Throwing the wrapper's result means the caller gets the tagged exception, here
            // "oh318.c318()", instead of the raw RuntimeException.
            throw ExceptionWrapper.wrapException(e, "oh318.c318(" + ')');
        }
    }

    static void runOpcode821(ScriptState state, int guard) {
        try {
            DefinitionTable2.pushLookup(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh318.c821(" + ')');
        }
    }

    static void runOpcode962(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh318.c962(" + ')');
        }
    }
}
