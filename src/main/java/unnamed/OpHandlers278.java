/*
 * Four opcode handlers. Three forward the script state and guard to one static routine each, and
 * every RuntimeException is rethrown wrapped with a tag naming the handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers278 {
    static void getTypes(ScriptState state, byte guard) {
        try {
            ShadedDrawHelper.applyLayoutFromStack(state, guard);
        } catch (RuntimeException e) {
            // Throwing the wrapper's result means the caller receives the tagged exception, here
            // "oh278.c278()", rather than the raw RuntimeException.
            throw ExceptionWrapper.wrapException(e, "oh278.c278(" + ')');
        }
    }

    static void runOpcode522(ScriptState state, int guard) {
        try {
            ScriptOpHandler3.pushStringConst(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh278.c522(" + ')');
        }
    }

    static void runOpcode525(ScriptState state, byte guard) {
        try {
            VoiceChannel.runSoundOpcode(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh278.c525(" + ')');
        }
    }

    static void runOpcode964(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh278.c964(" + ')');
        }
    }
}
