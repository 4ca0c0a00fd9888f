/*
 * Handlers that receive a ScriptState. narrowIfWaypoints passes it and its guard to
 * Anchor.opGetWidth, and a RuntimeException is rethrown through ExceptionWrapper.wrapException as
 * "oh385.c385()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers385 {
    static void narrowIfWaypoints(ScriptState state, byte guard) {
        try {
            Anchor.opGetWidth(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh385.c385(" + ')');
        }
    }

    static void runOpcode1014(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh385.c1014(" + ')');
        }
    }
}
