/*
 * Two opcode handlers. pushLocAngle23 forwards the script state and guard to
 * LandscapeDecoder.readArrayPair, and any RuntimeException in either handler is rethrown wrapped
 * with a tag naming that handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers28 {
    static void pushLocAngle23(ScriptState state, int guard) {
        try {
            LandscapeDecoder.readArrayPair(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh28.c28(" + ')');
        }
    }

    static void runOpcode940(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh28.c940(" + ')');
        }
    }
}
