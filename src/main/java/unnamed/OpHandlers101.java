/*
 * Three script opcode handlers that pass the script state and guard unchanged to one worker each;
 * a RuntimeException from the worker leaves as the throwable ExceptionWrapper.wrapException
 * builds, tagged "oh101.c" plus the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers101 {
    /**
     * The error tag calls this opcode 101.
     */
    static void toggleVarT(ScriptState state, int guard) {
        try {
            BackgroundTask.setScriptedTarget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh101.c101(" + ')');
        }
    }

    static void runOpcode148(ScriptState state, int guard) {
        try {
            ModelHolder2.pushStatusFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh101.c148(" + ')');
        }
    }

    static void runOpcode441(ScriptState state, int guard) {
        try {
            CollisionMap.pushItemValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh101.c441(" + ')');
        }
    }
}
