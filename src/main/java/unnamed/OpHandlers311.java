/*
 * Two opcode handlers that rethrow any RuntimeException wrapped with a handler tag; popCurrent
 * calls ScriptFrame.popStackFrame with the script state.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers311 {
    static void popCurrent(ScriptState state, int guard) {
        try {
            // The guard is not forwarded; popStackFrame always receives 0.
            ScriptFrame.popStackFrame(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op311.pc(" + ')');
        }
    }

    static void runOpcode1093(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh311.c1093(" + ')');
        }
    }
}
