/*
 * Two opcode handlers that each forward the script state and guard to one static routine,
 * rethrowing any RuntimeException wrapped by ExceptionWrapper.wrapException with a tag like
 * "oh259.c603()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers259 {
    static void runOpcode259(ScriptState state, byte guard) {
        try {
            RenderBase.decrementStackPointer(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh259.c259(" + ')');
        }
    }

    static void runOpcode603(ScriptState state, int guard) {
        try {
            TileGrid.scriptSendString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh259.c603(" + ')');
        }
    }
}
