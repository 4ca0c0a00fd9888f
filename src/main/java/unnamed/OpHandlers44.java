/*
 * randomBoolArrayNum passes the script state and guard to ClientOps.execute, while the two others
 * contain only a throw and its catch. All three rethrow any RuntimeException from their try block
 * as the exception ExceptionWrapper.wrapException returns for it and a tag such as oh44.c896().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers44 {
    static void randomBoolArrayNum(ScriptState state, int guard) {
        try {
            ClientOps.execute(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh44.c44(" + ')');
        }
    }

    static void runOpcode896(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh44.c896(" + ')');
        }
    }

    static void runOpcode1147(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh44.c1147(" + ')');
        }
    }
}
