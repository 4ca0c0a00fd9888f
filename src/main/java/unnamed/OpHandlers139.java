/*
 * Routes four script opcodes to GlyphTable, EntityList, SurfaceCache and BitFieldSet. Each call is
 * wrapped, so a RuntimeException leaves tagged with this file and an opcode number. The tags
 * differ from the method names, for example "oh139.c386()" for cryOfDanSpoken.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers139 {
    /**
     * This is the only handler here with a short guard, and it passes the short to
     * GlyphTable.toLowerChar unchanged.
     */
    static void serializeKey(ScriptState state, short guard) {
        try {
            GlyphTable.toLowerChar(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh139.c139(" + ')');
        }
    }

    /**
     * Failures are tagged "oh139.c156()".
     */
    static void setVarcStrDataFieldName(ScriptState state, byte guard) {
        try {
            EntityList.pushNameMatch(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh139.c156(" + ')');
        }
    }

    static void cryOfDanSpoken(ScriptState state, int guard) {
        try {
            SurfaceCache.logoutCleanup(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh139.c386(" + ')');
        }
    }

    static void runOpcode424(ScriptState state, byte guard) {
        try {
            BitFieldSet.compareStringOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh139.c424(" + ')');
        }
    }
}
