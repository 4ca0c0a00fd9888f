/*
 * Handles three script opcodes: two forward to VelocityCalculator.parseUrlArg and
 * ItemWarning.pushArrayVar, and one raises a wrapped RuntimeException on every call.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers154 {
    /**
     * The work is done by VelocityCalculator.parseUrlArg, and errors are tagged "oh154.c154()".
     */
    static void colorNoop(ScriptState state, int guard) {
        try {
            VelocityCalculator.parseUrlArg(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh154.c154(" + ')');
        }
    }

    static void runOpcode813(ScriptState state, byte guard) {
        try {
            ItemWarning.pushArrayVar(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh154.c813(" + ')');
        }
    }

    static void runOpcode1137(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh154.c1137(" + ')');
        }
    }
}
