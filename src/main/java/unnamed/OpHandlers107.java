/*
 * Five script opcode handlers of one shape: the body runs inside a try, and any RuntimeException
 * is rethrown as the throwable ExceptionWrapper.wrapException builds, tagged "oh107.c" plus the
 * opcode. Opcodes 107, 415 and 515 hand the state and guard unchanged to a worker elsewhere, while
 * 926 and 1058 raise a RuntimeException at once without reading the state.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers107 {
    /**
     * The error tag names this opcode 107; SpriteDecoder.opIsOne does the work.
     */
    static void computeMapConditions(ScriptState state, int guard) {
        try {
            SpriteDecoder.opIsOne(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh107.c107(" + ')');
        }
    }

    static void runOpcode415(ScriptState state, int guard) {
        try {
            LevelDraw.pushNoFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh107.c415(" + ')');
        }
    }

    static void runOpcode515(ScriptState state, byte guard) {
        try {
            ValueType.dispatchInt(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh107.c515(" + ')');
        }
    }

    static void runOpcode926(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh107.c926(" + ')');
        }
    }

    static void runOpcode1058(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh107.c1058(" + ')');
        }
    }
}
