/*
 * Holds three static opcode entry points with no shared state. Two of them forward the state and
 * guard to one helper and rethrow any RuntimeException through ExceptionWrapper.wrapException with
 * a method-specific label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers551 {
    /**
     * The byte guard is passed on unchanged; the label here evaluates to "oh551.c551()".
     */
    static void runOpcode551(ScriptState state, byte guard) {
        try {
            ServerMessage.pushSelectedItem(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh551.c551(" + ')');
        }
    }

    static void runOpcode756(ScriptState state, int guard) {
        try {
            ObjectRegistry2.resetWidget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh551.c756(" + ')');
        }
    }

    static void runOpcode988(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh551.c988(" + ')');
        }
    }
}
