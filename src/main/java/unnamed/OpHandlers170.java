/*
 * Six script opcode handlers taking a ScriptState and a byte or short guard. Five forward both to
 * a routine in another class and rethrow any RuntimeException through
 * ExceptionWrapper.wrapException with a label such as "oh170.c599()"; runOpcode993 has no routine
 * and fails on every call.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers170 {
    static void speed60Spoken(ScriptState state, short guard) {
        try {
            ModeKind.handleDialog(state, guard);
        } catch (RuntimeException e) {
            // The label string concatenates to "oh170.c170()", which is the text handed to
            // wrapException together with the caught cause.
            throw ExceptionWrapper.wrapException(e, "oh170.c170(" + ')');
        }
    }

    static void isViewportMax(ScriptState state, byte guard) {
        try {
            Layout.invokeTimedScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh170.c196(" + ')');
        }
    }

    static void trimSuffix(ScriptState state, short guard) {
        try {
            ConfigDefinition3.throwError(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh170.c502(" + ')');
        }
    }

    static void runOpcode599(ScriptState state, byte guard) {
        try {
            BrowserLauncher.dispatchGameOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh170.c599(" + ')');
        }
    }

    static void runOpcode865(ScriptState state, byte guard) {
        try {
            TaskQueue.sendPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh170.c865(" + ')');
        }
    }

    static void runOpcode993(ScriptState state, short guard) {
        try {
            // Never returns normally: this bare RuntimeException is caught by the catch just below
            // and rethrown through wrapException tagged "oh170.c993()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh170.c993(" + ')');
        }
    }
}
