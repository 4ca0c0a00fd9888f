/*
 * Three script opcode handlers with int guards: two forward the ScriptState and guard to
 * SceneLayer.pushSceneCount and SurfaceCache.pushFieldValue, and runOpcode956 fails on each call;
 * all rethrow through ExceptionWrapper.wrapException with their label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers172 {
    static void pushClassModId(ScriptState state, int guard) {
        try {
            SceneLayer.pushSceneCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh172.c172(" + ')');
        }
    }

    static void runOpcode391(ScriptState state, int guard) {
        try {
            SurfaceCache.pushFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh172.c391(" + ')');
        }
    }

    static void runOpcode956(ScriptState state, int guard) {
        try {
            // Always throws: this exception never leaves the try except as the wrapped one built
            // with the label "oh172.c956()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh172.c956(" + ')');
        }
    }
}
