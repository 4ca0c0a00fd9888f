/*
 * Two handlers that pass a ScriptState to static methods in other classes and rethrow
 * RuntimeExceptions through ExceptionWrapper.wrapException with a label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers353 {
    static void getIfLayer(ScriptState state, int guard) {
        try {
            // Passes (byte) 0 rather than the int guard it receives, so the caller's guard is
            // dropped on this path.
            PanelRenderer.pushObjectField(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers353.getIfLayer(" + ')');
        }
    }

    static void runOpcode631(ScriptState state, int guard) {
        try {
            ResourceLoader3.pushResetState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh353.c631(" + ')');
        }
    }
}
