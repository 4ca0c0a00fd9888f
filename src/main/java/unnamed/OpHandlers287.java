/*
 * Two opcode handlers that rethrow any RuntimeException wrapped with a handler tag; setIfHidden
 * calls SortOrder.opInvokeUk with the script state.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers287 {
    static void setIfHidden(ScriptState state, byte guard) {
        try {
            // The byte guard is not forwarded; opInvokeUk always receives (byte) 0.
            SortOrder.opInvokeUk(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op287.sih(" + ')');
        }
    }

    static void runOpcode934(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh287.c934(" + ')');
        }
    }
}
