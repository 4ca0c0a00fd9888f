/*
 * Three opcode handlers, each passing the script state and int guard to one static routine and
 * rethrowing any RuntimeException wrapped with a tag naming the handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers303 {
    static void snapConfig(ScriptState state, int guard) {
        try {
            Placement.pushDayOffset(state, guard);
        } catch (RuntimeException e) {
            // The tag strings concatenate to forms like "oh303.c303()", which mark the failing
            // handler in the wrapped exception.
            throw ExceptionWrapper.wrapException(e, "oh303.c303(" + ')');
        }
    }

    static void runOpcode598(ScriptState state, int guard) {
        try {
            SectorStore.dispatchScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh303.c598(" + ')');
        }
    }

    static void runOpcode617(ScriptState state, int guard) {
        try {
            OptionDecoder.submitPendingAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh303.c617(" + ')');
        }
    }
}
