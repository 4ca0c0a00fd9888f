/*
 * Two opcode handlers. Each forwards the script state and guard to one static routine and rethrows
 * any RuntimeException wrapped with a tag naming the handler, such as "oh265.c687()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers265 {
    static void runOpcode265(ScriptState state, int guard) {
        try {
            RenderBase.runPendingSetup(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh265.c265(" + ')');
        }
    }

    static void runOpcode687(ScriptState state, byte guard) {
        try {
            ShapeSolver.pushSpecialValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh265.c687(" + ')');
        }
    }
}
