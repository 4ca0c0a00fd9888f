/*
 * Handles four script opcodes. One pushes a value read directly from GameEngine.pool, one forwards
 * to RenderSettings.storeActiveSetting, and two raise a wrapped RuntimeException on every call.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers142 {
    /**
     * Unlike the forwarding handlers, this one writes the int stack itself and never reads the
     * guard.
     */
    static void getPlayerCombatLevel(ScriptState state, byte guard) {
        try {
            // Pushes the local player's combat level, read as InputMode.pushWorldIndex reads it.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 2030528227 * GameEngine.pool.combatLevel;
        } catch (RuntimeException e) {
            // Tagged "op142.gpc()". A null GameEngine.pool or an out-of-range stack index surfaces
            // here as a wrapped NullPointerException or ArrayIndexOutOfBoundsException.
            throw ExceptionWrapper.wrapException(e, "op142.gpc(" + ')');
        }
    }

    /**
     * Errors are tagged "oh142.c167()".
     */
    static void getFlagType(ScriptState state, int guard) {
        try {
            RenderSettings.storeActiveSetting(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh142.c167(" + ')');
        }
    }

    static void runOpcode991(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh142.c991(" + ')');
        }
    }

    static void runOpcode1081(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh142.c1081(" + ')');
        }
    }
}
