/*
 * Handlers that pass the ScriptState and guard unchanged to static methods in other classes. These
 * are CodeKey, KeyedEntry, LocType2 and AnimationFrame2. The catch in each method does not
 * recover. It converts a RuntimeException into the exception ExceptionWrapper.wrapException
 * returns for a fixed label, then throws that.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers400 {
    static void runOpcode400(ScriptState state, int guard) {
        try {
            CodeKey.dispatchInput(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh400.c400(" + ')');
        }
    }

    static void runOpcode402(ScriptState state, int guard) {
        try {
            // KeyedEntry's method gets the int guard exactly as runOpcode402 received it.
            KeyedEntry.opTestPoint(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh400.c402(" + ')');
        }
    }

    static void runOpcode570(ScriptState state, int guard) {
        try {
            LocType2.executeScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh400.c570(" + ')');
        }
    }

    static void runOpcode857(ScriptState state, byte guard) {
        try {
            // This is the one handler here that takes a byte guard; the guard is forwarded as is.
            AnimationFrame2.pushSystemValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh400.c857(" + ')');
        }
    }
}
