/*
 * Two opcode handlers that each forward the script state and byte guard to one static routine,
 * wrapping any RuntimeException with a handler tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers244 {
    static void runOpcode244(ScriptState state, byte guard) {
        try {
            SceneNode.resetClientState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh244.c244(" + ')');
        }
    }

    /**
     * Only RuntimeException is caught, so a SpriteDrawException, the checked exception declared
     * here, propagates unwrapped.
     */
    static void runOpcode798(ScriptState state, byte guard) throws SpriteDrawException {
        try {
            ShutdownTask.dispatchPair(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh244.c798(" + ')');
        }
    }
}
