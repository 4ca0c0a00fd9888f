/*
 * Both methods forward the script state and guard to one helper each. A RuntimeException from that
 * helper is replaced by the exception ExceptionWrapper.wrapException returns for the method's
 * label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers575 {
    static void runOpcode575(ScriptState state, byte guard) {
        try {
            Mode2.handleExitCheck(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh575.c575(" + ')');
        }
    }

    static void runOpcode647(ScriptState state, int guard) {
        try {
            SortOrder.opInvokeUd(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh575.c647(" + ')');
        }
    }
}
