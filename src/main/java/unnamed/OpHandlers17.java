/*
 * Four script opcode handlers, each forwarding the ScriptState to one routine in another class and
 * doing no work of its own. A RuntimeException from that routine is caught and replaced by
 * whatever ExceptionWrapper.wrapException builds from it and a fixed label string, so the failure
 * that comes out names the handler it passed through.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers17 {
    static void openReportAbuse(ScriptState state, int guard) {
        try {
            LabelCommand.processSound(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh17.c17(" + ')');
        }
    }

    static void addFileEntry(ScriptState state, int guard) {
        try {
            ScriptOpcode.pushIsTypeTwo(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh17.c292(" + ')');
        }
    }

    static void runOpcode460(ScriptState state, int guard) {
        try {
            ActionType.setFlagForLevel(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh17.c460(" + ')');
        }
    }

    static void runOpcode883(ScriptState state, int guard) {
        try {
            // Ignores its own guard and passes a fixed byte 0 to pushCurrentId instead.
            ScriptValueType.pushCurrentId(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh17.c883(" + ')');
        }
    }
}
