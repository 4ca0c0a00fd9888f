/*
 * Four script opcode handlers. countPlayers computes its pushed value itself from
 * PlayerSync.activeCount; the other three pass the ScriptState and guard to routines in
 * EntityState, ClientHelpers and RingBufferWriter. A RuntimeException in any of them is rethrown
 * as the result of ExceptionWrapper.wrapException with that handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers189 {
    /**
     * Pops nothing and ignores guard: it only raises intStackSize and stores the product of
     * PlayerSync.activeCount and a constant at the index taken from the raised size.
     */
    static void countPlayers(ScriptState state, int guard) {
        try {
            // Pushes how many players the player update list holds.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = PlayerSync.activeCount * -1715388939;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers189.countPlayers(" + ')');
        }
    }

    static void opYawByTargetCentreNopithVarpEqVarcStr(ScriptState state, int guard) {
        try {
            EntityState.pushClientValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh189.c189(" + ')');
        }
    }

    static void runOpcode226(ScriptState state, int guard) {
        try {
            ClientHelpers.pushToggleOption(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh189.c226(" + ')');
        }
    }

    static void runOpcode546(ScriptState state, int guard) {
        try {
            RingBufferWriter.dispatchOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh189.c546(" + ')');
        }
    }
}
