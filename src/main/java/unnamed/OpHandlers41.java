/*
 * Handlers that pass the ScriptState and a guard, either int or byte, to static methods in other
 * classes. A RuntimeException is not handled here; it is relabelled through
 * ExceptionWrapper.wrapException and thrown again.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers41 {
    static void trainEffect(ScriptState state, int guard) {
        try {
            ClientOps.clearSlot(state, guard);
        } catch (RuntimeException e) {
            // trainEffect's label is "oh41.c41()".
            throw ExceptionWrapper.wrapException(e, "oh41.c41(" + ')');
        }
    }

    static void multCoordAxisScale(ScriptState state, byte guard) {
        try {
            LocTable.dispatchByType(state, guard);
        } catch (RuntimeException e) {
            // multCoordAxisScale is labelled "oh41.c159()", so that label, not the method name, is
            // what identifies it in a wrapped error.
            throw ExceptionWrapper.wrapException(e, "oh41.c159(" + ')');
        }
    }

    static void runOpcode488(ScriptState state, byte guard) {
        try {
            MapIndex.pushSession(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh41.c488(" + ')');
        }
    }

    static void runOpcode766(ScriptState state, int guard) {
        try {
            // The int guard runOpcode766 receives is passed on unchanged.
            BufferPool2.pushAppFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh41.c766(" + ')');
        }
    }

    static void runOpcode1057(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh41.c1057(" + ')');
        }
    }
}
