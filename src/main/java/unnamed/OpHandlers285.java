/*
 * Two opcode handlers. runOpcode285 hands the script state and byte guard to
 * ScriptOpcodes3.popAndDispatch, and both rethrow any RuntimeException wrapped with a tag naming
 * the handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers285 {
    static void runOpcode285(ScriptState state, byte guard) {
        try {
            ScriptOpcodes3.popAndDispatch(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh285.c285(" + ')');
        }
    }

    static void runOpcode1027(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh285.c1027(" + ')');
        }
    }
}
