/*
 * Four script opcode handlers that each forward the ScriptState and guard to one routine:
 * WidgetSlotAction.pushCurrentValue, ModeKind.pushLoggedInFlag, LocCache.doMapTo or
 * EntityDefinition3.pushFieldValue. A RuntimeException from the routine is rethrown as the result
 * of ExceptionWrapper.wrapException with the handler's label, so the label shows which handler the
 * failure passed through.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers22 {
    /**
     * Takes an int guard; the other three take a byte.
     */
    static void runOpcode22(ScriptState state, int guard) {
        try {
            WidgetSlotAction.pushCurrentValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh22.c22(" + ')');
        }
    }

    static void runOpcode80(ScriptState state, byte guard) {
        try {
            ModeKind.pushLoggedInFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh22.c80(" + ')');
        }
    }

    static void runOpcode694(ScriptState state, byte guard) {
        try {
            LocCache.doMapTo(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh22.c694(" + ')');
        }
    }

    static void runOpcode786(ScriptState state, byte guard) {
        try {
            EntityDefinition3.pushFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh22.c786(" + ')');
        }
    }
}
