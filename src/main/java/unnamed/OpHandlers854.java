/*
 * Covers three opcodes: runOpcode854 forwards to Widget4.executeEvent, while runOpcode936 and
 * runOpcode1032 throw on every call. Each handler rethrows through ExceptionWrapper with its own
 * oh854 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers854 {
    static void runOpcode854(ScriptState state, int guard) {
        try {
            Widget4.executeEvent(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh854.c854(" + ')');
        }
    }

    /**
     * This opcode never completes normally and always yields the oh854.c936() wrapped exception.
     */
    static void runOpcode936(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh854.c936(" + ')');
        }
    }

    static void runOpcode1032(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh854.c1032(" + ')');
        }
    }
}
