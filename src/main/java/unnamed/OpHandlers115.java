/*
 * Two script opcode handlers, 115 and 590, each passing the script state and byte guard unchanged
 * to one worker and rethrowing its RuntimeException through ExceptionWrapper.wrapException with
 * the tag "oh115.c" plus the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers115 {
    static void pushQuestEligibility(ScriptState state, byte guard) {
        try {
            SessionState.opFireEvent(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh115.c115(" + ')');
        }
    }

    static void runOpcode590(ScriptState state, byte guard) {
        try {
            VarStoreAdapter.pushFrameWidth(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh115.c590(" + ')');
        }
    }
}
