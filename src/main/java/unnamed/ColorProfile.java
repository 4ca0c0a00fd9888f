package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class ColorProfile {
    static void runOpcode195(ScriptState state, byte guard) {
        try {
            ComponentDefinition.sendPairMessage(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "colorprofile.c195(" + ')');
        }
    }
}
