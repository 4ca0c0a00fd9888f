/*
 * Each handler passes the script state and guard straight to one worker and rethrows any
 * RuntimeException wrapped with a tag naming the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class CameraKeys {
    static void runOpcode394(ScriptState state, byte guard) {
        try {
            WidgetHeader.filterByNameAndPush(state, guard);
        } catch (RuntimeException e) {
            // The tag carries the opcode number, so a wrapped failure points back to this handler.
            throw ExceptionWrapper.wrapException(e, "camerakeys.c394(" + ')');
        }
    }

    static void runOpcode523(ScriptState state, int guard) {
        try {
            NodeMatcher.pushConcatString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "camerakeys.c523(" + ')');
        }
    }
}
