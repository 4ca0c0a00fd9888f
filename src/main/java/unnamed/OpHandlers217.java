/*
 * Two script opcode handlers that forward the ScriptState and guard to Widget2.runMoveScript or
 * Packet.opFlushPending, rethrowing any RuntimeException through ExceptionWrapper.wrapException
 * with the handler's label; the first takes a byte guard, the second an int.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers217 {
    static void gsIfHasScBlackBorder(ScriptState state, byte guard) {
        try {
            Widget2.runMoveScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh217.c217(" + ')');
        }
    }

    static void runOpcode682(ScriptState state, int guard) {
        try {
            Packet.opFlushPending(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh217.c682(" + ')');
        }
    }
}
