package unnamed;

/**
 * Holds no member yet (UiState calls runOpcode904 on it).
 */
public class PlayerTileX {

    static void runOpcode904(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "playertilex.c904(" + ')');
        }
    }
}
