package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers578 {
    static void runOpcode578(ScriptState state, byte guard) throws SpriteDrawException {
        try {
            Mode2.computeFovAngles(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh578.c578(" + ')');
        }
    }
}
