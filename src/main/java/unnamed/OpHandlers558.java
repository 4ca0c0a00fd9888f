/*
 * Two opcode entry points, each forwarding the state and guard to a single helper and rethrowing a
 * RuntimeException from it through ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers558 {
    static void setIfTradeFlag(ScriptState state, int guard) {
        try {
            ScriptOps8.pushPlayerField(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh558.c558(" + ')');
        }
    }

    /**
     * Accepts the guard as a short and forwards it unchanged.
     */
    static void runOpcode816(ScriptState state, short guard) {
        try {
            ScriptIntOp.executePow(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh558.c816(" + ')');
        }
    }
}
