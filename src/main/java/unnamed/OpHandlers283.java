/*
 * Four opcode handlers. Two forward the script state to one static routine each, and every
 * RuntimeException is rethrown wrapped by ExceptionWrapper.wrapException with a tag naming the
 * handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers283 {
    static void runOpcode283(ScriptState state, byte guard) {
        try {
            ScriptOpcodes3.pushFacingAngle(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh283.c283(" + ')');
        }
    }

    static void runOpcode820(ScriptState state, short guard) {
        try {
            // The short guard is not forwarded; processEvent always receives 0, so the value the
            // dispatcher passes has no effect here.
            MovingEntity2.processEvent(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh283.c820(" + ')');
        }
    }

    static void runOpcode973(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh283.c973(" + ')');
        }
    }

    static void runOpcode1135(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh283.c1135(" + ')');
        }
    }
}
