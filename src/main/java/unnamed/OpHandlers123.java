/*
 * Delegates six script opcodes, one per method, to the classes that do the work, handing over the
 * script state and guard as received. Every handler catches RuntimeException and rethrows the
 * result of ExceptionWrapper.wrapException, whose tag names the file and the opcode; the first
 * handler uses "oh123.c123()" rather than its method name. This class keeps no state of its own,
 * and its methods do not call one another.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers123 {
    /**
     * The stack work is done by ScriptOps3.pushClockValues; this method only adds the failure tag.
     */
    static void stringChatCustomMsgType(ScriptState state, int guard) {
        try {
            ScriptOps3.pushClockValues(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh123.c123(" + ')');
        }
    }

    static void runOpcode251(ScriptState state, byte guard) {
        try {
            NewsLoader.pushClientValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh123.c251(" + ')');
        }
    }

    static void runOpcode554(ScriptState state, int guard) {
        try {
            ScriptOps8.pushHealthValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh123.c554(" + ')');
        }
    }

    /**
     * The byte-guard handlers here (251, 604, 776 and 792) pass the byte straight on, so their
     * targets take a byte parameter.
     */
    static void runOpcode604(ScriptState state, byte guard) {
        try {
            PixelRenderer.runApplyPositionOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh123.c604(" + ')');
        }
    }

    static void runOpcode776(ScriptState state, byte guard) {
        try {
            Scene.pushSceneState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh123.c776(" + ')');
        }
    }

    static void runOpcode792(ScriptState state, byte guard) {
        try {
            SettingsMap.invokeComponent(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh123.c792(" + ')');
        }
    }
}
