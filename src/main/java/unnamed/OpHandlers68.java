/*
 * Three entry points that share one try/catch form, two of which call one helper each with the
 * state and a byte guard. Any RuntimeException is rethrown as ExceptionWrapper.wrapException's
 * result for a per-method label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers68 {
    static void getYaw129(ScriptState state, byte guard) {
        try {
            SampledGrid.runScriptLoad(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh68.c68(" + ')');
        }
    }

    /**
     * Forwards the byte guard as given.
     */
    static void runOpcode594(ScriptState state, byte guard) {
        try {
            LocationRegion.setCameraTarget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh68.c594(" + ')');
        }
    }

    static void runOpcode927(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh68.c927(" + ')');
        }
    }
}
