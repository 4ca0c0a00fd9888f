/*
 * Two script opcode handlers that hand the ScriptState and int guard to NodeCache.handleFlag or
 * AnimationFrame.pushLoggedInState, rethrowing any RuntimeException as what
 * ExceptionWrapper.wrapException returns for it and the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers171 {
    static void dispatchCustomEvent(ScriptState state, int guard) {
        try {
            NodeCache.handleFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh171.c171(" + ')');
        }
    }

    static void runOpcode614(ScriptState state, int guard) {
        try {
            AnimationFrame.pushLoggedInState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh171.c614(" + ')');
        }
    }
}
