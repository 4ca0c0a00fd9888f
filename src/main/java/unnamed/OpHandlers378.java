/*
 * Handlers that receive a ScriptState. runOpcode378 passes it with its guard to
 * WorldLoader.pushYear, and failures are relabelled through ExceptionWrapper.wrapException as
 * "oh378.c378()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers378 {
    static void runOpcode378(ScriptState state, int guard) {
        try {
            WorldLoader.pushYear(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh378.c378(" + ')');
        }
    }

    static void runOpcode954(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh378.c954(" + ')');
        }
    }
}
