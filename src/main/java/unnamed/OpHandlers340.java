/*
 * Three handlers, each a thin wrapper that passes the ScriptState and guard to a static method in
 * another class. Each converts any RuntimeException into the exception that
 * ExceptionWrapper.wrapException returns for a fixed label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers340 {
    static void cursorHasBorder(ScriptState state, int guard) {
        try {
            NodeListIterator.pushVisibilityFlag(state, guard);
        } catch (RuntimeException e) {
            // For cursorHasBorder the label is "oh340.c340()", not the method name.
            throw ExceptionWrapper.wrapException(e, "oh340.c340(" + ')');
        }
    }

    static void runOpcode526(ScriptState state, byte guard) {
        try {
            JobQueue.invertInt(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh340.c526(" + ')');
        }
    }

    static void runOpcode545(ScriptState state, int guard) {
        try {
            RingBufferWriter.executeOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh340.c545(" + ')');
        }
    }
}
