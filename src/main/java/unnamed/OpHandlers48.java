/*
 * isOp3or2, pushLiftedHeight and runOpcode852 hand the script state and guard to
 * ProbeRequest.processObject, KindValue.applyAction and ToggleType.pushNameLength, while
 * runOpcode1064 holds only a throw and its catch. All four rethrow any RuntimeException from their
 * try block as the exception ExceptionWrapper.wrapException returns, with a tag of the form
 * oh48.cNNN().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers48 {
    static void isOp3or2(ScriptState state, byte guard) {
        try {
            ProbeRequest.processObject(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh48.c48(" + ')');
        }
    }

    static void pushLiftedHeight(ScriptState state, byte guard) {
        try {
            KindValue.applyAction(state, guard);
        } catch (RuntimeException e) {
            // The wrapped exception carries the tag oh48.c411() rather than the method name
            // pushLiftedHeight.
            throw ExceptionWrapper.wrapException(e, "oh48.c411(" + ')');
        }
    }

    static void runOpcode852(ScriptState state, int guard) {
        try {
            ToggleType.pushNameLength(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh48.c852(" + ')');
        }
    }

    static void runOpcode1064(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh48.c1064(" + ')');
        }
    }
}
