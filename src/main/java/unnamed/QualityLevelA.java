package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class QualityLevelA {
    static void getEuclideanLevel(ScriptState state, short guard) {
        try {
            ScriptOps6.playSound(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qualitylevela.c495(" + ')');
        }
    }
}
