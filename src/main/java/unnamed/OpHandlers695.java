/*
 * Forwards two script opcodes to NpcCache.pushFindNpc and Widget4.pushIsLoggedIn, passing state
 * and guard unchanged. A RuntimeException from either is rethrown as what
 * ExceptionWrapper.wrapException returns, tagged oh695.c695() or oh695.c860().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers695 {
    static void voice3Text(ScriptState state, byte guard) {
        try {
            NpcCache.pushFindNpc(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh695.c695(" + ')');
        }
    }

    static void runOpcode860(ScriptState state, int guard) {
        try {
            Widget4.pushIsLoggedIn(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh695.c860(" + ')');
        }
    }
}
