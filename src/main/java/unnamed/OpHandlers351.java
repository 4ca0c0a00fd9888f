/*
 * getIfSpriteTiling works on the int stack itself, reading a component id and writing back a 0 or
 * 1 flag; the other handlers delegate to static methods in other classes. Every method routes a
 * RuntimeException through ExceptionWrapper.wrapException with its own label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers351 {
    static void getIfSpriteTiling(ScriptState state, int guard) {
        // The pop sits inside the lookup argument, so the id is consumed before lookupEntry runs.
        try {
            // Pops a component id and pushes 1 when its sprite is tiled, else 0.
            EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 638658893);
            // If lookupEntry yields null, reading spriteTiling throws NullPointerException, which
            // the catch wraps. The id has already been popped by then.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.spriteTiling ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers351.getIfSpriteTiling(" + ')');
        }
    }

    static void runOpcode576(ScriptState state, byte guard) {
        try {
            Mode2.sendSceneUpdate(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh351.c576(" + ')');
        }
    }

    static void runOpcode674(ScriptState state, int guard) {
        try {
            ConditionList.opMoveRange(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh351.c674(" + ')');
        }
    }

    static void runOpcode931(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh351.c931(" + ')');
        }
    }

    static void runOpcode1131(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh351.c1131(" + ')');
        }
    }
}
