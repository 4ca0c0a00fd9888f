/*
 * Four handlers, each passing the ScriptState and guard byte unchanged to a single static method
 * in another class. Any RuntimeException from that call goes to ExceptionWrapper.wrapException
 * with a fixed label, and the exception it returns is thrown in its place.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers32 {
    static void pageNameBuiltin(ScriptState state, byte guard) {
        try {
            WidgetRenderer2.resetScene(state, guard);
        } catch (RuntimeException e) {
            // The label concatenates to "oh32.c32()". That text is what marks this handler in the
            // wrapped error, so keep labels distinct when adding handlers.
            throw ExceptionWrapper.wrapException(e, "oh32.c32(" + ')');
        }
    }

    static void skipSpaceChars(ScriptState state, byte guard) {
        try {
            ModeKind.sendLogout(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh32.c74(" + ')');
        }
    }

    static void largest2SizesWidth(ScriptState state, byte guard) {
        try {
            ComponentDef.setConfigFromStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh32.c356(" + ')');
        }
    }

    static void pushVarA(ScriptState state, byte guard) {
        try {
            TaskHandle.pushEntityValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh32.c521(" + ')');
        }
    }
}
