/*
 * Dispatches four script opcodes, each guarded by a catch that rewraps a RuntimeException with a
 * tag; the last one raises on every call.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers141 {
    /**
     * The guard is ignored, and ResourceModule.pushBitOr always gets 0. Failures use the tag
     * "op141.ab()", with the "op" prefix rather than "oh".
     */
    static void addBit(ScriptState state, int guard) {
        try {
            ResourceModule.pushBitOr(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op141.ab(" + ')');
        }
    }

    /**
     * Errors are tagged "oh141.c141()"; the work is done by SessionState.opLookupSetting.
     */
    static void popStringLiteral(ScriptState state, int guard) {
        try {
            SessionState.opLookupSetting(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh141.c141(" + ')');
        }
    }

    static void runOpcode853(ScriptState state, int guard) {
        try {
            ToggleType.sendFlaggedPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh141.c853(" + ')');
        }
    }

    static void runOpcode1025(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh141.c1025(" + ')');
        }
    }
}
