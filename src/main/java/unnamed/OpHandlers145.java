/*
 * Routes four script opcodes to ModelHolder2, KeyedEntry, ClipboardHelper and CameraAngle, and a
 * fifth raises a RuntimeException on every call. Each handler rethrows any RuntimeException
 * through ExceptionWrapper.wrapException with a tag of the form "oh145.cN()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers145 {
    static void runOpcode145(ScriptState state, byte guard) {
        try {
            ModelHolder2.pushFrameLight(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh145.c145(" + ')');
        }
    }

    /**
     * Tagged "oh145.c459()"; the byte guard passes to KeyedEntry.opTransform unchanged.
     */
    static void toggleValue(ScriptState state, byte guard) {
        try {
            KeyedEntry.opTransform(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh145.c459(" + ')');
        }
    }

    static void runOpcode552(ScriptState state, int guard) {
        try {
            ClipboardHelper.getLevelDelta(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh145.c552(" + ')');
        }
    }

    static void runOpcode677(ScriptState state, byte guard) {
        try {
            CameraAngle.pushComputedInt(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh145.c677(" + ')');
        }
    }

    static void runOpcode1128(ScriptState state, byte guard) {
        try {
            // The exception is always thrown and caught at once, so callers get only the wrapped
            // exception tagged "oh145.c1128()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh145.c1128(" + ')');
        }
    }
}
