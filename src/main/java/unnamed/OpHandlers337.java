/*
 * Handlers that delegate the ScriptState and guard to static methods in other classes. Each
 * rethrows any RuntimeException as the exception ExceptionWrapper.wrapException builds from it and
 * a handler label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers337 {
    static void runOpcode337(ScriptState state, int guard) {
        try {
            NodeListIterator.renderHeader(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh337.c337(" + ')');
        }
    }

    static void intToHigh(ScriptState state, int guard) {
        try {
            ScriptFlags.pushWidgetFlag(state, guard);
        } catch (RuntimeException e) {
            // intToHigh reports itself to wrapException as "oh337.c374()". Search for that label,
            // not the method name, when matching a wrapped error to this method.
            throw ExceptionWrapper.wrapException(e, "oh337.c374(" + ')');
        }
    }

    static void runOpcode419(ScriptState state, int guard) {
        try {
            CodedEnum.jumpIfLess(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh337.c419(" + ')');
        }
    }

    static void runOpcode952(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh337.c952(" + ')');
        }
    }
}
