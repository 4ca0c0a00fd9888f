/*
 * Handlers that hand a ScriptState on to static methods and relabel RuntimeExceptions through
 * ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers341 {
    static void moveCameraArr(ScriptState state, byte guard) throws SpriteDrawException {
        try {
            // A literal 0 is passed where the guard would be. Because only RuntimeException is
            // caught, a SpriteDrawException that is not a RuntimeException escapes unwrapped to
            // the caller.
            ExecutionMode.applyCameraMove(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers341.moveCameraArr(" + ')');
        }
    }

    static void runOpcode901(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh341.c901(" + ')');
        }
    }
}
