/*
 * Two opcode handlers that rethrow any RuntimeException wrapped with a tag naming the handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers317 {
    static void getIfAlpha(ScriptState state, int guard) {
        try {
            // The guard is not forwarded; pushWidgetField always receives 0, while markersReset
            // passes its byte guard through.
            TaskQueue.pushWidgetField(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers317.getIfAlpha(" + ')');
        }
    }

    static void markersReset(ScriptState state, byte guard) {
        try {
            CameraMode.enableDebugFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh317.c317(" + ')');
        }
    }
}
