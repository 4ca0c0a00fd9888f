/*
 * Forwards two script opcodes to PacketType.pushIsFriend and ScriptOps9.pushIsVisible with the
 * script state and guard unchanged, and rethrows any RuntimeException from those calls as the
 * exception ExceptionWrapper.wrapException returns, tagged oh451.c451() or oh451.c641().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers451 {
    static void matchLocalInt(ScriptState state, byte guard) {
        try {
            PacketType.pushIsFriend(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh451.c451(" + ')');
        }
    }

    static void runOpcode641(ScriptState state, int guard) {
        try {
            ScriptOps9.pushIsVisible(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh451.c641(" + ')');
        }
    }
}
