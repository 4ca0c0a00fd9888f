/*
 * Handles three script opcodes: two forward to RenderSettings.pushVarResult and
 * SceneObjectDefinition.pushBrightness, and one raises a wrapped RuntimeException on every call.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers165 {
    /**
     * Errors are tagged "oh165.c165()".
     */
    static void activeFamPrefixGractionDescr(ScriptState state, int guard) {
        try {
            RenderSettings.pushVarResult(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh165.c165(" + ')');
        }
    }

    static void runOpcode753(ScriptState state, int guard) {
        try {
            SceneObjectDefinition.pushBrightness(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh165.c753(" + ')');
        }
    }

    static void runOpcode1129(ScriptState state, int guard) {
        try {
            // The exception is caught at once, so callers get only the form tagged
            // "oh165.c1129()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh165.c1129(" + ')');
        }
    }
}
