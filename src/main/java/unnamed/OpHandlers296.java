/*
 * Two opcode handlers that pass the script state and int guard on to one static routine each,
 * rethrowing any RuntimeException wrapped with a tag naming the handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers296 {
    static void eatChar(ScriptState state, int guard) {
        try {
            ScriptOpcode.pushConstant100(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh296.c296(" + ')');
        }
    }

    static void runOpcode741(ScriptState state, int guard) {
        try {
            SettingsMap.drawSprite(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh296.c741(" + ')');
        }
    }
}
