/*
 * Two script opcode handlers, each forwarding to one worker and rethrowing a worker's
 * RuntimeException through ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers12 {
    /**
     * The guard is not passed on: ScriptOps3.pushWidgetWidth always gets (byte) 0, and errors are
     * tagged with the class and method name rather than an opcode.
     */
    static void iterateWidgets(ScriptState state, int guard) {
        try {
            ScriptOps3.pushWidgetWidth(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers12.iterateWidgets(" + ')');
        }
    }

    static void runOpcode70(ScriptState state, int guard) {
        try {
            BindableWidget.pushSelectionCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh12.c70(" + ')');
        }
    }
}
