/*
 * Routes two opcodes to Applet3.applyStackOps and ColorUtil.executeOpcode, with state and guard
 * passed as received. RuntimeExceptions are rethrown through ExceptionWrapper, tagged oh755.c755()
 * or oh755.c803().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers755 {
    static void runOpcode755(ScriptState state, int guard) {
        try {
            Applet3.applyStackOps(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh755.c755(" + ')');
        }
    }

    static void runOpcode803(ScriptState state, byte guard) {
        try {
            ColorUtil.executeOpcode(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh755.c803(" + ')');
        }
    }
}
