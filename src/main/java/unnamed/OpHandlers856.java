/*
 * Handles two opcodes: runOpcode856 forwards to AnimationFrame2.pushObjectId, and runOpcode1083,
 * which takes a short guard, throws on every call. Failures are rethrown wrapped, tagged
 * oh856.c856() or oh856.c1083().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers856 {
    static void runOpcode856(ScriptState state, byte guard) {
        try {
            AnimationFrame2.pushObjectId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh856.c856(" + ')');
        }
    }

    static void runOpcode1083(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh856.c1083(" + ')');
        }
    }
}
