/*
 * Two script opcode handlers that pass the ScriptState and guard to NamedRef.pushSceneFieldValue
 * or WidgetFlags.applyOptionSettings, and rethrow any RuntimeException as the result of
 * ExceptionWrapper.wrapException with the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers199 {
    static void irnActiveWorldLink(ScriptState state, byte guard) {
        try {
            NamedRef.pushSceneFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh199.c199(" + ')');
        }
    }

    static void runOpcode692(ScriptState state, int guard) {
        try {
            WidgetFlags.applyOptionSettings(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh199.c692(" + ')');
        }
    }
}
