/*
 * Handles two script opcodes: one forwards to Helpers.opCompareValues, and the other raises a
 * wrapped RuntimeException on every call.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers147 {
    /**
     * Failures carry the tag "oh147.c147()".
     */
    static void asSceneBuilderLocMod(ScriptState state, int guard) {
        try {
            Helpers.opCompareValues(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh147.c147(" + ')');
        }
    }

    static void runOpcode951(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh147.c951(" + ')');
        }
    }
}
