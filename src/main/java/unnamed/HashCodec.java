package unnamed;

/**
 * Holds no member yet (UiState calls runOpcode261 on it).
 */
public class HashCodec {

	HashCodec() {
	}

    static void runOpcode261(ScriptState state, int guard) {
        try {
            SceneNode.throwError(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hashcodec.c261(" + ')');
        }
    }
}
