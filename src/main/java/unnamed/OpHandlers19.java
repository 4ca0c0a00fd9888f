/*
 * Three script opcode handlers: two forward the ScriptState and guard to
 * SceneRenderer.pushLookupResult and DefinitionTable.pushVarp, and runOpcode946 throws on every
 * call. Each rethrows a RuntimeException through ExceptionWrapper.wrapException with its label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers19 {
    static void activateParentIfLockedTab(ScriptState state, byte guard) {
        try {
            SceneRenderer.pushLookupResult(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh19.c19(" + ')');
        }
    }

    static void cameraPitchSpeed(ScriptState state, int guard) {
        try {
            DefinitionTable.pushVarp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh19.c49(" + ')');
        }
    }

    static void runOpcode946(ScriptState state, int guard) {
        try {
            // Unconditional: the outcome is always the wrapped exception labelled "oh19.c946()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh19.c946(" + ')');
        }
    }
}
