/*
 * Forwards two script opcodes to ResourceModule.pushWidgetInfo and InputState.pushUtcTime, passing
 * the script state and byte guard along, and rethrows any RuntimeException as the exception
 * ExceptionWrapper.wrapException returns, tagged oh462.c462() or oh462.c629().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers462 {
    static void updateChildPendingOps(ScriptState state, byte guard) {
        try {
            ResourceModule.pushWidgetInfo(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh462.c462(" + ')');
        }
    }

    static void runOpcode629(ScriptState state, byte guard) {
        try {
            InputState.pushUtcTime(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh462.c629(" + ')');
        }
    }
}
