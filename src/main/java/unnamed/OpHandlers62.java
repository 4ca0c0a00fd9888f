/*
 * Each of the two methods passes its arguments unchanged to one helper. If that helper throws a
 * RuntimeException, the exception produced by ExceptionWrapper.wrapException with a fixed label is
 * thrown instead.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers62 {
    static void getIfStackJump(ScriptState state, int guard) {
        try {
            FailingOutputStream.dispatchPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh62.c62(" + ')');
        }
    }

    static void runOpcode538(ScriptState state, int guard) {
        try {
            ScriptOps7.runApplyFlagOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh62.c538(" + ')');
        }
    }
}
