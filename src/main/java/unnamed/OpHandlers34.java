/*
 * Handlers that receive a ScriptState. runOpcode34 forwards it and its guard to
 * ModelTile.pushQueueFlag, and a RuntimeException is rethrown through
 * ExceptionWrapper.wrapException with a label naming the class and handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers34 {
    static void runOpcode34(ScriptState state, int guard) {
        try {
            ModelTile.pushQueueFlag(state, guard);
        } catch (RuntimeException e) {
            // The label evaluates to "oh34.c34()".
            throw ExceptionWrapper.wrapException(e, "oh34.c34(" + ')');
        }
    }

    static void runOpcode920(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh34.c920(" + ')');
        }
    }

    static void runOpcode1104(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh34.c1104(" + ')');
        }
    }
}
