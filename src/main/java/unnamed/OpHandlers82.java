/*
 * Handles four opcodes: two delegate to ConsoleCommands.setVolume and TaskHandle.handleScriptOp,
 * and runOpcode933 and runOpcode968 throw on every call. Each handler wraps a RuntimeException
 * with its own oh82 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers82 {
    /**
     * Only RuntimeException is caught, so a checked SpriteDrawException from
     * ConsoleCommands.setVolume reaches the caller unwrapped.
     */
    static void asyncGetVarbit(ScriptState state, int guard) throws SpriteDrawException {
        try {
            ConsoleCommands.setVolume(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh82.c82(" + ')');
        }
    }

    static void runOpcode470(ScriptState state, int guard) {
        try {
            TaskHandle.handleScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh82.c470(" + ')');
        }
    }

    /**
     * Every call to this opcode ends in the oh82.c933() wrapped exception; runOpcode968 behaves
     * the same way with its own tag.
     */
    static void runOpcode933(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh82.c933(" + ')');
        }
    }

    static void runOpcode968(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh82.c968(" + ')');
        }
    }
}
