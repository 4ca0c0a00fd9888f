/*
 * Three script handlers: contactPlayer forwards to ConsoleCommands.pushMemberValue and
 * sendWorldLink to Placement.runCheck, both with state and guard unchanged, while runOpcode1068
 * raises on every call; all rethrow via ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class PacketFactory {
    static void contactPlayer(ScriptState state, byte guard) {
        try {
            ConsoleCommands.pushMemberValue(state, guard);
        } catch (RuntimeException e) {
            // Failures of contactPlayer are tagged "packetfactory.c42()".
            throw ExceptionWrapper.wrapException(e, "packetfactory.c42(" + ')');
        }
    }

    static void sendWorldLink(ScriptState state, byte guard) {
        try {
            Placement.runCheck(state, guard);
        } catch (RuntimeException e) {
            // Failures of sendWorldLink are tagged "packetfactory.c358()".
            throw ExceptionWrapper.wrapException(e, "packetfactory.c358(" + ')');
        }
    }

    static void runOpcode1068(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "packetfactory.c1068(" + ')');
        }
    }
}
