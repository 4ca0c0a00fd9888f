/*
 * beginOccluderBatch and runOpcode841 pass the script state and guard to
 * LocDefinition2.pushPointPlane or ShuffleTables.pushArrayLength, while runOpcode969 holds only a
 * throw and its catch. All three rethrow any RuntimeException from their try block as the
 * exception ExceptionWrapper.wrapException returns, tagged oh494.c494(), oh494.c841() or
 * oh494.c969().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers494 {
    static void beginOccluderBatch(ScriptState state, int guard) {
        try {
            LocDefinition2.pushPointPlane(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh494.c494(" + ')');
        }
    }

    static void runOpcode841(ScriptState state, byte guard) {
        try {
            ShuffleTables.pushArrayLength(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh494.c841(" + ')');
        }
    }

    static void runOpcode969(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh494.c969(" + ')');
        }
    }
}
