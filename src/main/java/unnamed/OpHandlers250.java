/*
 * Two opcode handlers. runOpcode250 forwards the script state and guard to Widget2.runEventScript,
 * and any RuntimeException is rethrown wrapped with a tag naming the handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers250 {
    static void runOpcode250(ScriptState state, int guard) {
        try {
            Widget2.runEventScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh250.c250(" + ')');
        }
    }

    static void runOpcode1115(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh250.c1115(" + ')');
        }
    }
}
