/*
 * Forwards five script opcodes, one to each of MessageAction, SessionState, ClientConstants,
 * ScoreComparator2 and AnimationFrame2, passing state and guard unchanged. A RuntimeException from
 * any delegate is rethrown through ExceptionWrapper.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers8 {
    static void callScriptOpArgsStringOpsIntDefault(ScriptState state, byte guard) {
        try {
            MessageAction.invokeScriptCallback(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh8.c8(" + ')');
        }
    }

    /**
     * The wrapped exception carries the tag oh8.c116(), not the method name, so this is the text
     * to look for in a failure.
     */
    static void pushSkullFlag(ScriptState state, byte guard) {
        try {
            SessionState.opPackColor(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh8.c116(" + ')');
        }
    }

    /**
     * A failure here is tagged oh8.c124(), which matches neither this method's name nor
     * ClientConstants.pushRefMatches.
     */
    static void getMessageText(ScriptState state, int guard) {
        try {
            ClientConstants.pushRefMatches(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh8.c124(" + ')');
        }
    }

    static void runOpcode618(ScriptState state, byte guard) {
        try {
            ScoreComparator2.pushSetting(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh8.c618(" + ')');
        }
    }

    /**
     * The int guard is forwarded as is; runOpcode618 above forwards a byte guard instead.
     */
    static void runOpcode812(ScriptState state, int guard) {
        try {
            AnimationFrame2.pushStringLength(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh8.c812(" + ')');
        }
    }
}
