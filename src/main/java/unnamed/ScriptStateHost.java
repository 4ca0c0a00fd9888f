package unnamed;

/**
 * Where InputState's static reset methods send their call: clearing the script-state active flag
 * and marking every row dirty, which ScriptOps5.resetFlags does.
 */
public class ScriptStateHost {

	ScriptStateHost() {
	}

	/** Clears ScriptState.active and marks every row dirty (ScriptOps5.resetFlags). */
	static void clearFlags(int value, int guard) {
		try {
			ScriptOps5.resetFlags(guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScriptStateHost.clearFlags(" + ')');
		}
	}
}
