/*
 * Four opcode entry points built on one try/catch pattern. A RuntimeException raised inside is
 * rethrown as ExceptionWrapper.wrapException's result with a method-specific label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers61 {
    /**
     * CacheMode.openLink receives the byte constant 0 instead of the int guard, so the caller's
     * guard does not reach it.
     */
    static void getOpenUrl(ScriptState state, int guard) {
        try {
            CacheMode.openLink(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers61.getOpenUrl(" + ')');
        }
    }

    static void runOpcode658(ScriptState state, int guard) {
        try {
            ItemMatchCondition.updateNearby(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh61.c658(" + ')');
        }
    }

    /**
     * In the same way, a short 0 goes to ScriptValueType.pushWidgetWidth in place of the guard.
     */
    static void runOpcode887(ScriptState state, int guard) {
        try {
            ScriptValueType.pushWidgetWidth(state, (short) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh61.c887(" + ')');
        }
    }

    static void runOpcode905(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh61.c905(" + ')');
        }
    }
}
