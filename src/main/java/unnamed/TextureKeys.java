/*
 * Passes script opcodes 573 and 609 straight to their workers with the same state and guard, so
 * any stack effects are the workers' own.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class TextureKeys {
    static void runOpcode573(ScriptState state, short guard) {
        try {
            CacheManager.getEntryVersion(state, guard);
        } catch (RuntimeException e) {
            // The label names the opcode, so a wrapped error tells which handler failed.
            throw ExceptionWrapper.wrapException(e, "texturekeys.c573(" + ')');
        }
    }

    static void runOpcode609(ScriptState state, int guard) {
        try {
            StreamBase.pushActorHeight(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "texturekeys.c609(" + ')');
        }
    }
}
