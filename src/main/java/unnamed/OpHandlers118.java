/*
 * Four script opcode handlers. Opcodes 429, 444 and 503 hand the state and guard unchanged to a
 * worker elsewhere, while 1024 raises a RuntimeException at once; in each, a RuntimeException from
 * the body is rethrown as ExceptionWrapper.wrapException's throwable, tagged "oh118.c" plus the
 * opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers118 {
    /**
     * The error tag, not the method name, gives its opcode: 429.
     */
    static void getutfIfAllocated(ScriptState state, byte guard) {
        try {
            ScriptOpcodes4.paintScene(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh118.c429(" + ')');
        }
    }

    static void preverifyRejects(ScriptState state, int guard) {
        try {
            DrawMode.drawOverlay(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh118.c444(" + ')');
        }
    }

    static void runOpcode503(ScriptState state, byte guard) {
        try {
            StreamBuffer2.compareValues(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh118.c503(" + ')');
        }
    }

    static void runOpcode1024(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh118.c1024(" + ')');
        }
    }
}
