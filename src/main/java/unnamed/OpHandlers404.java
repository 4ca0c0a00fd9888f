/*
 * Two handlers that hand the ScriptState and int guard to static methods in other classes. Each
 * rethrows any RuntimeException as the exception ExceptionWrapper.wrapException builds for a label
 * such as "oh404.c404()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers404 {
    static void getSavedSkin(ScriptState state, int guard) {
        try {
            Opcode.pushTargetName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh404.c404(" + ')');
        }
    }

    static void runOpcode785(ScriptState state, int guard) {
        try {
            ModelLoader.pushVarbitValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh404.c785(" + ')');
        }
    }
}
