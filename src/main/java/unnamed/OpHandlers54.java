/*
 * Each of the four static methods hands the script state and guard, unchanged, to one helper in
 * another class and returns nothing. A RuntimeException from that helper is caught and replaced by
 * whatever ExceptionWrapper.wrapException returns for a per-method label. No state is kept here,
 * so the calls need no particular order.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers54 {
    static void audioPauseAll(ScriptState state, int guard) {
        try {
            SceneRenderer.applyWidgetState(state, guard);
        } catch (RuntimeException e) {
            // The label concatenates to "oh54.c54()"; only the text before the parenthesis changes
            // between methods.
            throw ExceptionWrapper.wrapException(e, "oh54.c54(" + ')');
        }
    }

    static void playCamera(ScriptState state, int guard) {
        try {
            Transform.sendMessage(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh54.c93(" + ')');
        }
    }

    static void runOpcode240(ScriptState state, int guard) {
        try {
            OverlayRenderer.executeInvoke(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh54.c240(" + ')');
        }
    }

    static void runOpcode360(ScriptState state, int guard) {
        try {
            RasterizerFactory.recordTimer(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh54.c360(" + ')');
        }
    }
}
