/*
 * Sends two script opcodes to TileCoord.opReadShortStack and ObjectRegistry.dispatchPage and
 * raises on every call for a third. Each wraps a RuntimeException with a tag like "oh128.c274()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers128 {
    static void gsIfHasScHpBar(ScriptState state, byte guard) {
        try {
            TileCoord.opReadShortStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh128.c128(" + ')');
        }
    }

    static void runOpcode274(ScriptState state, int guard) {
        try {
            ObjectRegistry.dispatchPage(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh128.c274(" + ')');
        }
    }

    static void runOpcode1109(ScriptState state, int guard) {
        try {
            // Opcode 1109 reaches the caller only as an exception tagged "oh128.c1109()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh128.c1109(" + ')');
        }
    }
}
