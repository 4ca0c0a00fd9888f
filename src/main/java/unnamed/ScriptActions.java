package unnamed;

/**
 * The action the script op ObjectDefinition.runScriptAction (sk.aji) runs.
 */
public class ScriptActions {

	ScriptActions() {
	}

	/**
	 * No line of the code names what it does, so it stops as the script interpreter's default branch does
	 * for an opcode with no body.
	 */
	static void perform(byte guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScriptActions.perform(" + ')');
		}
	}

	/**
	 * The reset the script op EntityState.resetScript (fc.alc) runs. No line of the code names what it
	 * resets, so it stops as the script interpreter's default branch does for an opcode with no body.
	 */
	static void reset(int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScriptActions.reset(" + ')');
		}
	}
}
