/*
 * Forwards two script opcodes to KeyedNode.pushFieldValue and SkillStat.pushPlayerStat with the
 * script state and guard unchanged; a RuntimeException from either call is rethrown as the
 * exception ExceptionWrapper.wrapException returns, tagged oh454.c454() or oh454.c846().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers454 {
    static void clearItemSummary(ScriptState state, int guard) {
        try {
            KeyedNode.pushFieldValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh454.c454(" + ')');
        }
    }

    static void runOpcode846(ScriptState state, int guard) {
        try {
            SkillStat.pushPlayerStat(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh454.c846(" + ')');
        }
    }
}
