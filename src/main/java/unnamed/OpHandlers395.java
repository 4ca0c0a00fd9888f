/*
 * Two handlers that pass the ScriptState and int guard unchanged to static methods in other
 * classes. Each rethrows any RuntimeException through ExceptionWrapper.wrapException with a label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers395 {
    static void pushResetReason(ScriptState state, int guard) {
        try {
            ScriptOpcode2.pushVarbitOrId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh395.c395(" + ')');
        }
    }

    static void getMapTileZ(ScriptState state, int guard) {
        try {
            Flag.executeScript(state, guard);
        } catch (RuntimeException e) {
            // getMapTileZ is labelled "oh395.c421()", not with its method name.
            throw ExceptionWrapper.wrapException(e, "oh395.c421(" + ')');
        }
    }
}
