package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class QualityLevelB {
    static void open2dTo3dLevel(ScriptState state, byte guard) {
        try {
            CameraMode.pushSelectedText(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qualitylevelb.c302(" + ')');
        }
    }
}
