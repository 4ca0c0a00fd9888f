/*
 * Three script-op entry points, each passing the script state and guard straight to one handler
 * elsewhere and rewrapping any RuntimeException through ExceptionWrapper with a tag naming the op;
 * they share no state with the current start-up stage held beside them.
 */
package unnamed;

/**
 * The start-up stage the client is in (one of the ScriptOpcodes2 stages); null before start-up
 * begins.
 */
public class StageState {
    static ScriptOpcodes2 current;

    static void scoreToClassLevel(ScriptState state, int guard) {
        try {
            ScoreComparator.pushOptionalFlag(state, guard);
        } catch (RuntimeException e) {
            // The tag reads "stagestate.c102()", so a failure inside the handler is reported under
            // this op.
            throw ExceptionWrapper.wrapException(e, "stagestate.c102(" + ')');
        }
    }

    static void runOpcode471(ScriptState state, int guard) {
        try {
            MoveController.popAndCall(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "stagestate.c471(" + ')');
        }
    }

    static void runOpcode760(ScriptState state, byte guard) {
        try {
            ArrayIterator.applyValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "stagestate.c760(" + ')');
        }
    }
}
