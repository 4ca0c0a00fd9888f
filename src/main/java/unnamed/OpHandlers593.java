/*
 * Holds three static opcode entry points with the same shape: a try block, and any
 * RuntimeException from it is rethrown as the value of ExceptionWrapper.wrapException with a
 * per-method label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers593 {
    static void runOpcode593(ScriptState state, short guard) {
        try {
            // Any value this call returns is discarded.
            CacheManager.isEntryPresent(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh593.c593(" + ')');
        }
    }

    static void runOpcode1039(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh593.c1039(" + ')');
        }
    }

    static void runOpcode1116(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh593.c1116(" + ')');
        }
    }
}
