/*
 * Dispatches three script opcodes to ScriptUtils, RasterizerFactory and FlagSettings, and a fourth
 * raises on every call. Only RuntimeException is caught and wrapped.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers152 {
    static void waypointsCopy(ScriptState state, byte guard) {
        try {
            ScriptUtils.sendCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh152.c152(" + ')');
        }
    }

    /**
     * ScriptException and SpriteDrawException are declared rather than caught. Unless they extend
     * RuntimeException, they reach the caller unwrapped; wrapped errors are tagged "oh152.c349()".
     */
    static void callEventCustom(ScriptState state, int guard) throws ScriptException, SpriteDrawException {
        try {
            RasterizerFactory.setRotation(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh152.c349(" + ')');
        }
    }

    static void runOpcode540(ScriptState state, byte guard) {
        try {
            FlagSettings.pushNpcName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh152.c540(" + ')');
        }
    }

    static void runOpcode907(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh152.c907(" + ')');
        }
    }
}
