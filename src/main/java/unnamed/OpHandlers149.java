package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers149 {
    static void pushAccMember(ScriptState state, int guard) {
        try {
            // Pushes 1 when the account is a member (as the login reply set it), else 0.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.isMember ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers149.pushAccMember(" + ')');
        }
    }

    static void chunkSection(ScriptState state, int guard) {
        try {
            ScriptUtils.pushZero(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh149.c149(" + ')');
        }
    }
}
