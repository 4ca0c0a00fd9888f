/*
 * Two opcode handlers that forward the script state and guard, an int and a byte respectively, to
 * one static routine each and rethrow any RuntimeException wrapped with a handler tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers314 {
    static void writePlayerPathframe(ScriptState state, int guard) {
        try {
            ObjectDefinition2.handleTabChange(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh314.c314(" + ')');
        }
    }

    static void runOpcode834(ScriptState state, byte guard) {
        try {
            FileChooserTask.pushPercentComplete(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh314.c834(" + ')');
        }
    }
}
