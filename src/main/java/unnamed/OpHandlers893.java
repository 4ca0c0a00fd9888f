package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers893 {
    /** Pops a name and sends it as LoginController.sendFriendName does (README: the opcodes taken after the handlers). */
    static void runOpcode893(ScriptState state, int guard) {
        try {
            LoginController.sendFriendName((String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483]);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh893.c893(" + ')');
        }
    }
}
