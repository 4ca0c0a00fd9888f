/*
 * Handles two opcodes: runOpcode774 forwards to RegionData.pushLocalizedString, and runOpcode1016
 * throws on every call. Failures reach the caller wrapped and tagged oh774.c774() or
 * oh774.c1016().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers774 {
    static void runOpcode774(ScriptState state, int guard) {
        try {
            RegionData.pushLocalizedString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh774.c774(" + ')');
        }
    }

    static void runOpcode1016(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh774.c1016(" + ')');
        }
    }
}
