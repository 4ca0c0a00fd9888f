package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers325 {
    static void usingMembersWorldAlt(ScriptState state, byte guard) {
        try {
            // Pushes 1 when the world the client is on is a members world, else 0.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = World.current.members ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers325.usingMembersWorldAlt(" + ')');
        }
    }

    static void runOpcode713(ScriptState state, byte guard) {
        try {
            CacheManager.countIdsByName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh325.c713(" + ')');
        }
    }
}
