/*
 * Five script opcode handlers. Opcodes 11, 211, 662 and 746 pass the script state and guard
 * unchanged to one worker each, while 1067 raises a RuntimeException without touching the state.
 * In every handler a RuntimeException leaving the body is rethrown through
 * ExceptionWrapper.wrapException with the tag "oh11.c" plus the opcode; Errors pass through
 * unwrapped.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers11 {
    /**
     * Tagged as opcode 11; the call goes to AreaRefreshOp.resetNetwork.
     */
    static void hasText(ScriptState state, int guard) {
        try {
            AreaRefreshOp.resetNetwork(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh11.c11(" + ')');
        }
    }

    static void runOpcode211(ScriptState state, int guard) {
        try {
            ComponentDefinition.showDialog(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh11.c211(" + ')');
        }
    }

    static void runOpcode662(ScriptState state, byte guard) {
        try {
            SoundMixer2.sendStackedCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh11.c662(" + ')');
        }
    }

    static void runOpcode746(ScriptState state, int guard) {
        try {
            ItemWarning.executeScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh11.c746(" + ')');
        }
    }

    static void runOpcode1067(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh11.c1067(" + ')');
        }
    }
}
