/*
 * Three entry points with the same try/catch wrapper, two of which hand the script state and guard
 * to a single helper each. Any RuntimeException is rethrown as the exception
 * ExceptionWrapper.wrapException returns for that method's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers669 {
    static void runOpcode669(ScriptState state, int guard) {
        try {
            ObjectDefinition.setScriptOption(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh669.c669(" + ')');
        }
    }

    /**
     * The int guard reaches AssetLoader.applyModeScriptOp as given.
     */
    static void runOpcode722(ScriptState state, int guard) {
        try {
            AssetLoader.applyModeScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh669.c722(" + ')');
        }
    }

    static void runOpcode1114(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh669.c1114(" + ')');
        }
    }
}
