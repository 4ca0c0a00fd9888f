/*
 * Three opcode handlers, each forwarding the script state and guard to one static routine and
 * rethrowing any RuntimeException wrapped with a short tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers268 {
    static void setBridgeType(ScriptState state, byte guard) {
        try {
            RenderBase.pushFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh268.c268(" + ')');
        }
    }

    static void writeTeamVarbit(ScriptState state, int guard) {
        try {
            Archive.resetUiState(state, guard);
        } catch (RuntimeException e) {
            // The tag here is "oh268.c448()", so a failure in this handler is reported under that
            // string.
            throw ExceptionWrapper.wrapException(e, "oh268.c448(" + ')');
        }
    }

    static void runOpcode602(ScriptState state, int guard) {
        try {
            TileGrid.executeMove(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh268.c602(" + ')');
        }
    }
}
