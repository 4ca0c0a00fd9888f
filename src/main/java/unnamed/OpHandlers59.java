/*
 * Five opcode entry points, each calling exactly one helper with the script state and then
 * rethrowing any RuntimeException through ExceptionWrapper.wrapException with a string label. They
 * share no state and need no call order.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers59 {
    static void updateTrackedQuest(ScriptState state, int guard) {
        try {
            StepState.sendPackedInt(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh59.c59(" + ')');
        }
    }

    /**
     * SpriteDrawException is declared rather than caught, so if the helper throws it, it reaches
     * the caller without wrapping; only RuntimeException gets wrapped.
     */
    static void runOpcode84(ScriptState state, byte guard) throws SpriteDrawException {
        try {
            SpriteDecoder.opSetTintFromStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh59.c84(" + ')');
        }
    }

    static void getLevelExperience(ScriptState state, byte guard) {
        try {
            CacheByteSource.pushClientStrings(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh59.c491(" + ')');
        }
    }

    static void runOpcode761(ScriptState state, byte guard) {
        try {
            SectionLoader.pushClientSizes(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh59.c761(" + ')');
        }
    }

    static void runOpcode869(ScriptState state, byte guard) {
        try {
            // The helper is given 0 rather than the guard parameter, so whatever guard the caller
            // passes is ignored.
            TriStateSetting.writeFlag(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh59.c869(" + ')');
        }
    }
}
