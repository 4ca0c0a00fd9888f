/*
 * Two handlers that forward the ScriptState and guard to static methods in other classes; the
 * second one takes a short guard. Any RuntimeException is rethrown as
 * ExceptionWrapper.wrapException's result for a label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers379 {
    static void cfCallMesage(ScriptState state, byte guard) {
        try {
            SpawnDefinition.opGetSpriteInfo(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh379.c379(" + ')');
        }
    }

    static void runOpcode693(ScriptState state, short guard) {
        try {
            ArrayIterator.randomizeTone(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh379.c693(" + ')');
        }
    }
}
