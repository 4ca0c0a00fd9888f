/*
 * Two opcode entry points that share one pattern: code runs in a try block, and any
 * RuntimeException is rethrown as ExceptionWrapper.wrapException's result under a label such as
 * "oh640.c640()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers640 {
    /**
     * Forwards its byte guard unchanged.
     */
    static void runOpcode640(ScriptState state, byte guard) {
        try {
            LocTypeLoader.pushConstantOne(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh640.c640(" + ')');
        }
    }

    static void runOpcode987(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh640.c987(" + ')');
        }
    }
}
