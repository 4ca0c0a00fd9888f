/*
 * Four script opcode handlers with byte guards: two delegate to StateCounter.pushLoginResponse and
 * ScriptFrame.runScriptAction, and two fail on every call. Each turns a RuntimeException into what
 * ExceptionWrapper.wrapException returns for it and its own label before rethrowing.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers18 {
    static void winRankFemale(ScriptState state, byte guard) {
        try {
            StateCounter.pushLoginResponse(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh18.c18(" + ')');
        }
    }

    /**
     * The two checked exceptions declared here pass through untouched, because the catch only
     * takes RuntimeException; only unchecked failures get the "oh18.c173()" label.
     */
    static void runOpcode173(ScriptState state, byte guard) throws ScriptExecutionException, SpriteDrawException {
        try {
            ScriptFrame.runScriptAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh18.c173(" + ')');
        }
    }

    static void runOpcode1045(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh18.c1045(" + ')');
        }
    }

    static void runOpcode1132(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh18.c1132(" + ')');
        }
    }
}
