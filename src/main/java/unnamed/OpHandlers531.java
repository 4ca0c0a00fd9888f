/*
 * runOpcode531, runOpcode769 and runOpcode874 pass the script state and guard to
 * LocationRegion.readCameraSettings, BufferPool2.executeOp and SettingsMap.pushClientState, while
 * runOpcode1029 holds only a throw and its catch. All four rethrow any RuntimeException from their
 * try block as the exception ExceptionWrapper.wrapException returns, tagged with an oh531 label
 * that ends in the method's number.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers531 {
    static void runOpcode531(ScriptState state, int guard) {
        try {
            LocationRegion.readCameraSettings(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh531.c531(" + ')');
        }
    }

    static void runOpcode769(ScriptState state, int guard) {
        try {
            BufferPool2.executeOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh531.c769(" + ')');
        }
    }

    static void runOpcode874(ScriptState state, byte guard) {
        try {
            // The byte guard is handed on exactly as received.
            SettingsMap.pushClientState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh531.c874(" + ')');
        }
    }

    static void runOpcode1029(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh531.c1029(" + ')');
        }
    }
}
