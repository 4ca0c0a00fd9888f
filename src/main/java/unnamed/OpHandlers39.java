/*
 * Four handlers, each forwarding the ScriptState and guard unchanged to a static method in another
 * class, so any stack effects come from those callees. A RuntimeException from the callee is
 * swapped for the exception ExceptionWrapper.wrapException builds from it and this handler's
 * label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers39 {
    static void parallaxScale(ScriptState state, byte guard) {
        try {
            KeyframeCurve.pushConstant(state, guard);
        } catch (RuntimeException e) {
            // The label for parallaxScale is "oh39.c39()".
            throw ExceptionWrapper.wrapException(e, "oh39.c39(" + ')');
        }
    }

    static void runOpcode466(ScriptState state, int guard) {
        try {
            AsyncLoader.pushPlayerName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh39.c466(" + ')');
        }
    }

    static void runOpcode572(ScriptState state, byte guard) {
        try {
            // This callee gets the byte guard that runOpcode572 received, unchanged.
            SpriteOps.executeScriptFrame(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh39.c572(" + ')');
        }
    }

    static void runOpcode727(ScriptState state, int guard) {
        try {
            Scene.pushConstants(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh39.c727(" + ')');
        }
    }
}
