/*
 * Two script opcode handlers that forward the ScriptState and int guard to FlagMode.openWidget or
 * ScriptOps6.getWidgetSlot, rethrowing any RuntimeException as whatever
 * ExceptionWrapper.wrapException returns for it and the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers214 {
    static void worldSwitchSpoken(ScriptState state, int guard) {
        try {
            FlagMode.openWidget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh214.c214(" + ')');
        }
    }

    static void runOpcode371(ScriptState state, int guard) {
        try {
            ScriptOps6.getWidgetSlot(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh214.c371(" + ')');
        }
    }
}
