/*
 * Groups four static opcode entry points with no fields, and three of them delegate the script
 * state and guard to one helper each. Any RuntimeException is rethrown as the result of
 * ExceptionWrapper.wrapException with a label such as "oh567.c567()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers567 {
    static void runOpcode567(ScriptState state, int guard) {
        try {
            ScoreComparator2.logoutScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh567.c567(" + ')');
        }
    }

    /**
     * The guard is a byte here, unlike the int taken by the handlers for 567 and 742.
     */
    static void runOpcode592(ScriptState state, byte guard) {
        try {
            ScriptOpHandler3.pushFilePath(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh567.c592(" + ')');
        }
    }

    static void runOpcode742(ScriptState state, int guard) {
        try {
            VarValueReader.lookupStringInto(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh567.c742(" + ')');
        }
    }

    static void runOpcode908(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh567.c908(" + ')');
        }
    }
}
