/*
 * Three script handlers: two forward state and guard unchanged to EffectWidget.stopMusic and
 * ClientPreset.checkState, and runOpcode1080 raises on every call; all rethrow through
 * ExceptionWrapper.wrapException with a tag such as "oh9.c587()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers9 {
    static void runOpcode9(ScriptState state, int guard) {
        try {
            EffectWidget.stopMusic(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh9.c9(" + ')');
        }
    }

    static void runOpcode587(ScriptState state, int guard) {
        try {
            ClientPreset.checkState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh9.c587(" + ')');
        }
    }

    static void runOpcode1080(ScriptState state, int guard) {
        try {
            // This exception is caught just below, so callers only ever see the wrapped one tagged
            // "oh9.c1080()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh9.c1080(" + ')');
        }
    }
}
