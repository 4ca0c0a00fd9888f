/*
 * Two stateless entry points. Each passes its arguments unchanged to a single helper and turns any
 * RuntimeException from it into the exception ExceptionWrapper.wrapException builds with a fixed
 * label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers577 {
    static void runOpcode577(ScriptState state, int guard) {
        try {
            LocTypeLoader.setFlagFromStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh577.c577(" + ')');
        }
    }

    static void runOpcode639(ScriptState state, int guard) {
        try {
            ScriptOps9.pushLevel(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh577.c639(" + ')');
        }
    }
}
