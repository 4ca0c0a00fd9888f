/*
 * Four opcode entry points, each calling one helper with the script state and rethrowing any
 * RuntimeException as the exception ExceptionWrapper.wrapException returns for a label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers69 {
    /**
     * ModelGroup.opBitTest is given the constant 0, not the byte guard.
     */
    static void checkBit(ScriptState state, byte guard) {
        try {
            ModelGroup.opBitTest(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers69.checkBit(" + ')');
        }
    }

    /**
     * ClientConfig.adjustStackPointer also gets 0 instead of the int guard, so the caller's guard
     * value is ignored.
     */
    static void popInt(ScriptState state, int guard) {
        try {
            ClientConfig.adjustStackPointer(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers69.popInt(" + ')');
        }
    }

    static void runOpcode469(ScriptState state, int guard) {
        try {
            AsyncLoader.pushBoolFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh69.c469(" + ')');
        }
    }

    static void runOpcode583(ScriptState state, int guard) {
        try {
            InputHandler.sendNameRequest(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh69.c583(" + ')');
        }
    }
}
