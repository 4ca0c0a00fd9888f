/*
 * Three opcode handlers. Each passes the script state and int guard to one static routine and
 * turns any RuntimeException into the exception ExceptionWrapper.wrapException returns, tagged
 * with the handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers269 {
    static void runOpcode269(ScriptState state, int guard) {
        try {
            GraphicsBackend.runIfBlockFromStack(state, guard);
        } catch (RuntimeException e) {
            // The catch block throws the wrapper's result, so the handler never returns normally
            // after a RuntimeException.
            throw ExceptionWrapper.wrapException(e, "oh269.c269(" + ')');
        }
    }

    static void checkExclusiveCamera(ScriptState state, int guard) {
        try {
            RecordStore.runStackCall(state, guard);
        } catch (RuntimeException e) {
            // Failures here carry the tag "oh269.c289()".
            throw ExceptionWrapper.wrapException(e, "oh269.c289(" + ')');
        }
    }

    static void runOpcode725(ScriptState state, int guard) {
        try {
            EntityDefinition2.invokeObjectOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh269.c725(" + ')');
        }
    }
}
