/*
 * Forwards three script opcodes to Flag.executeCommand, ScriptOps10.opCombine and
 * SwitchState.pushGlobalValue, passing the script state and guard unchanged. Each rethrows any
 * RuntimeException as the exception ExceptionWrapper.wrapException builds from it and a tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers423 {
    static void cameraSpeed(ScriptState state, int guard) {
        try {
            Flag.executeCommand(state, guard);
        } catch (RuntimeException e) {
            // The tag reads oh423.c423(), not the Java name cameraSpeed.
            throw ExceptionWrapper.wrapException(e, "oh423.c423(" + ')');
        }
    }

    static void runOpcode663(ScriptState state, int guard) {
        try {
            ScriptOps10.opCombine(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh423.c663(" + ')');
        }
    }

    static void runOpcode668(ScriptState state, byte guard) {
        try {
            SwitchState.pushGlobalValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh423.c668(" + ')');
        }
    }
}
