/*
 * Three opcode handlers, each calling one static routine with the script state and rethrowing any
 * RuntimeException wrapped with a short tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers271 {
    static void returnRandom(ScriptState state, int guard) {
        try {
            // The guard is not forwarded here; pushRandomInt always receives 0, whatever guard the
            // caller passes.
            JobQueue.pushRandomInt(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op271.rr(" + ')');
        }
    }

    static void runOpcode304(ScriptState state, int guard) {
        try {
            ObjectType.opCheckSlot(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh271.c304(" + ')');
        }
    }

    static void runOpcode367(ScriptState state, int guard) {
        try {
            ScriptCommand.pushDecodedValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh271.c367(" + ')');
        }
    }
}
