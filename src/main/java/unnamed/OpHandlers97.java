/*
 * Four script handlers: three forward state and guard unchanged, to SampledGrid.runScriptStore,
 * WidgetHeader.pushMouseX and SlotType.pushClientValue, and runOpcode1060 raises on every call;
 * all rethrow via ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers97 {
    static void isServerLocAnim(ScriptState state, int guard) {
        try {
            SampledGrid.runScriptStore(state, guard);
        } catch (RuntimeException e) {
            // Failures of isServerLocAnim are tagged "oh97.c97()".
            throw ExceptionWrapper.wrapException(e, "oh97.c97(" + ')');
        }
    }

    static void pushResizeReason(ScriptState state, byte guard) {
        try {
            WidgetHeader.pushMouseX(state, guard);
        } catch (RuntimeException e) {
            // Failures of pushResizeReason are tagged "oh97.c401()".
            throw ExceptionWrapper.wrapException(e, "oh97.c401(" + ')');
        }
    }

    static void runOpcode652(ScriptState state, int guard) {
        try {
            SlotType.pushClientValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh97.c652(" + ')');
        }
    }

    static void runOpcode1060(ScriptState state, byte guard) {
        try {
            // Caught just below, so the caller gets only the wrapped exception tagged
            // "oh97.c1060()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh97.c1060(" + ')');
        }
    }
}
