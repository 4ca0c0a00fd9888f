/*
 * Five script opcode handlers, each taking the script state and a guard value. Opcodes 78, 610 and
 * 634 hand both on unchanged to a worker in another class, while 1103 and 1117 raise a
 * RuntimeException themselves. Every body sits in a try whose catch rethrows any RuntimeException
 * through ExceptionWrapper.wrapException, tagged "oh1." plus "c" and the opcode, so a wrapped
 * error names its opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers1 {
    /**
     * Opcode 78: all work happens in ScriptLoader.lookupIndexed on the same state.
     */
    static void runOpcode78(ScriptState state, int guard) {
        try {
            ScriptLoader.lookupIndexed(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1.c78(" + ')');
        }
    }

    static void runOpcode610(ScriptState state, int guard) {
        try {
            SoundMixer2.clearWidgetFields(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1.c610(" + ')');
        }
    }

    static void runOpcode634(ScriptState state, int guard) {
        try {
            PacketQueue.popSkillLookup(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1.c634(" + ')');
        }
    }

    static void runOpcode1103(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1.c1103(" + ')');
        }
    }

    static void runOpcode1117(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh1.c1117(" + ')');
        }
    }
}
