/*
 * Handlers that receive a ScriptState. modText delegates with its guard to
 * ScriptOpcodes4.callFileOp, and a RuntimeException is rethrown through
 * ExceptionWrapper.wrapException labelled "oh373.c373()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers373 {
    static void modText(ScriptState state, int guard) {
        try {
            ScriptOpcodes4.callFileOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh373.c373(" + ')');
        }
    }

    static void runOpcode1141(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh373.c1141(" + ')');
        }
    }
}
