/*
 * Two handlers, one taking a byte guard and one an int, that forward the ScriptState and guard
 * unchanged to static methods in other classes. Each rethrows any RuntimeException through
 * ExceptionWrapper.wrapException with a label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers376 {
    static void getActiveRegionWithClient(ScriptState state, byte guard) {
        try {
            SpawnDefinition.opGetDimension(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh376.c376(" + ')');
        }
    }

    static void runOpcode745(ScriptState state, int guard) {
        try {
            ItemWarning.pushClientProp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh376.c745(" + ')');
        }
    }
}
