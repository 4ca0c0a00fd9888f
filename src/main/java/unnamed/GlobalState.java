package unnamed;

/**
 * The object ScriptOps.pushGlobalValue pushes, as the script op calls for it. No line of the code
 * holds the value, so the op has no body: it throws as the opcode switch's default branch does.
 */
public class GlobalState {

	static final GlobalState instance = new GlobalState();

	GlobalState() {
	}

	Object objectValue(int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "GlobalState.objectValue(" + ')');
		}
	}
}
