/*
 * Handlers that pass the ScriptState and their guard straight to a static method in another class.
 * A RuntimeException is replaced by whatever ExceptionWrapper.wrapException returns for this
 * handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers362 {
    static void getLocationCounted9_3(ScriptState state, int guard) {
        try {
            RenderBenchmark.lookupDefault(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh362.c362(" + ')');
        }
    }

    static void runOpcode516(ScriptState state, byte guard) {
        try {
            DrawMode.logDebugString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh362.c516(" + ')');
        }
    }
}
