/*
 * Two handlers that forward the ScriptState and int guard unchanged to static methods in other
 * classes. They turn any RuntimeException into the exception ExceptionWrapper.wrapException builds
 * from it and a label such as "oh324.c324()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers324 {
    static void runOpcode324(ScriptState state, int guard) {
        try {
            Anchor.opDrawRect(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh324.c324(" + ')');
        }
    }

    static void runOpcode847(ScriptState state, int guard) {
        try {
            TaskQueue.pushMouseState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh324.c847(" + ')');
        }
    }
}
