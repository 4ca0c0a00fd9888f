/*
 * Forwards five script opcodes to handlers in other classes, passing the script state and guard
 * through unchanged. Any RuntimeException is wrapped with a tag built from a prefix plus "()", for
 * example "oh122.c600()". The last handler raises an exception on every call instead of
 * delegating.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers122 {
    /**
     * The work is done by ScriptOps3.pushSlotValue, and failures are tagged "oh122.c122()".
     */
    static void spCleanupContext(ScriptState state, int guard) {
        try {
            ScriptOps3.pushSlotValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh122.c122(" + ')');
        }
    }

    /**
     * Takes a byte guard, the same parameter type that NamedRef.forwardPair receives.
     */
    static void runOpcode202(ScriptState state, byte guard) {
        try {
            NamedRef.forwardPair(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh122.c202(" + ')');
        }
    }

    static void runOpcode506(ScriptState state, int guard) {
        try {
            SystemInfo.pushIntArrayElement(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh122.c506(" + ')');
        }
    }

    static void runOpcode600(ScriptState state, byte guard) {
        try {
            BrowserLauncher.pushItemValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh122.c600(" + ')');
        }
    }

    static void runOpcode928(ScriptState state, int guard) {
        try {
            // The exception is caught on the next line, so callers always get the wrapped form
            // tagged "oh122.c928()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh122.c928(" + ')');
        }
    }
}
