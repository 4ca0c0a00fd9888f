/*
 * Two opcode handlers that forward the script state and int guard to one static routine each,
 * rethrowing any RuntimeException wrapped with a tag such as "oh290.c584()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers290 {
    static void sort(ScriptState state, int guard) {
        try {
            ActionTextResolver.opResolveSkillLevel(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh290.c290(" + ')');
        }
    }

    static void runOpcode584(ScriptState state, int guard) {
        try {
            InputHandler.pushItemCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh290.c584(" + ')');
        }
    }
}
