/*
 * Four script opcode handlers: three forward the ScriptState and guard to
 * RequestState.runScriptOp, Scene.popInt or EntryArray.updateRunMode, and runOpcode1019 has no
 * routine. Each catches a RuntimeException and rethrows what ExceptionWrapper.wrapException
 * returns for it and the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers228 {
    static void pushMapTravelClosest(ScriptState state, int guard) {
        try {
            RequestState.runScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh228.c228(" + ')');
        }
    }

    static void runOpcode775(ScriptState state, byte guard) {
        try {
            Scene.popInt(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh228.c775(" + ')');
        }
    }

    static void runOpcode797(ScriptState state, int guard) {
        try {
            EntryArray.updateRunMode(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh228.c797(" + ')');
        }
    }

    static void runOpcode1019(ScriptState state, int guard) {
        try {
            // Never returns normally; callers always get the exception wrapped with
            // "oh228.c1019()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh228.c1019(" + ')');
        }
    }
}
