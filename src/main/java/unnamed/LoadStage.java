/*
 * Script opcode handlers that take the running script's state and a guard value. Opcodes 542 and
 * 557 pass both on to routines of other classes. Every handler rethrows a RuntimeException through
 * ExceptionWrapper, tagged with this class and its opcode, so the failure names the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class LoadStage {
    static void runOpcode542(ScriptState state, int guard) {
        try {
            CacheUpdater.setCameraFromPosition(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loadstage.c542(" + ')');
        }
    }

    static void runOpcode557(ScriptState state, int guard) {
        try {
            ScriptOps8.restoreScriptLocals(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loadstage.c557(" + ')');
        }
    }

    static void runOpcode1011(ScriptState state, int guard) {
        try {
            // Opcode 1011 changes no state and always ends in the wrapped exception.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loadstage.c1011(" + ')');
        }
    }

    static void runOpcode1120(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "loadstage.c1120(" + ')');
        }
    }
}
