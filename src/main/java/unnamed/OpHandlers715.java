/*
 * Handles two opcodes: runOpcode715 passes state and guard to AlignmentMode.sendFloatRequest,
 * while runOpcode1030 throws on every call. Either failure surfaces as ExceptionWrapper's wrapped
 * exception, tagged oh715.c715() or oh715.c1030().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers715 {
    static void runOpcode715(ScriptState state, byte guard) {
        try {
            AlignmentMode.sendFloatRequest(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh715.c715(" + ')');
        }
    }

    static void runOpcode1030(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh715.c1030(" + ')');
        }
    }
}
