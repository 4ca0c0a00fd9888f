/*
 * Two opcode handlers that pass the script state and int guard straight on to one static routine
 * each, wrapping any RuntimeException with a tag before rethrowing it.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers266 {
    static void popVarc(ScriptState state, int guard) {
        try {
            ShadedDrawHelper.applyRegionFromStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh266.c266(" + ')');
        }
    }

    static void runOpcode393(ScriptState state, int guard) {
        try {
            RenderUtil.lookupStat(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh266.c393(" + ')');
        }
    }
}
