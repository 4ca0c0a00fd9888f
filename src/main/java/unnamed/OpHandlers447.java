/*
 * setIfSkewZ and runOpcode580 pass the script state and guard to Archive.sendPrefixedCommand or
 * Platform.executeFrameOp, while the other two hold only a throw and its catch. All four rethrow
 * any RuntimeException from their try block as the exception ExceptionWrapper.wrapException
 * returns, with a tag like oh447.c580().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers447 {
    static void setIfSkewZ(ScriptState state, int guard) {
        try {
            Archive.sendPrefixedCommand(state, guard);
        } catch (RuntimeException e) {
            // The tag is oh447.c447(), not the Java name setIfSkewZ.
            throw ExceptionWrapper.wrapException(e, "oh447.c447(" + ')');
        }
    }

    static void runOpcode580(ScriptState state, byte guard) {
        try {
            Platform.executeFrameOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh447.c580(" + ')');
        }
    }

    static void runOpcode930(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh447.c930(" + ')');
        }
    }

    static void runOpcode1021(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh447.c1021(" + ')');
        }
    }
}
