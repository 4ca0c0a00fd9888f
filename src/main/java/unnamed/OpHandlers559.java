/*
 * Three opcode entry points, each of which delegates to one helper with the script state. A
 * RuntimeException from that helper is converted into the exception ExceptionWrapper.wrapException
 * returns under a label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers559 {
    /**
     * The helper receives the constant 0, not the caller's guard, so the guard value has no effect
     * on this call.
     */
    static void modIn(ScriptState state, byte guard) {
        try {
            AbstractRenderer2.opRemainder(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers559.modIn(" + ')');
        }
    }

    static void runOpcode645(ScriptState state, int guard) {
        try {
            SortOrder.opInvokeDisplay(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh559.c645(" + ')');
        }
    }

    static void runOpcode842(ScriptState state, byte guard) {
        try {
            ShuffleTables.pushWidgetInfo(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh559.c842(" + ')');
        }
    }
}
