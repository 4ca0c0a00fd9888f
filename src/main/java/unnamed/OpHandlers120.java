/*
 * Routes four script opcodes to their implementations, each call inside a try block that catches a
 * RuntimeException and rethrows it through ExceptionWrapper.wrapException with a tag such as
 * "oh120.c120()". The last two handlers raise a RuntimeException on every call, so only the
 * wrapped form reaches the caller.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers120 {
    static void runOpcode120(ScriptState state, int guard) {
        try {
            ScriptRunner.pushMembershipFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh120.c120(" + ')');
        }
    }

    /**
     * Failures are tagged "oh120.c637()"; the work itself is done by ScriptOps9.pushIsPrintable.
     */
    static void runOpcode637(ScriptState state, int guard) {
        try {
            ScriptOps9.pushIsPrintable(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh120.c637(" + ')');
        }
    }

    static void runOpcode898(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh120.c898(" + ')');
        }
    }

    static void runOpcode1005(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh120.c1005(" + ')');
        }
    }
}
