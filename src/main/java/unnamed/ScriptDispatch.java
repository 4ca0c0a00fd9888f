package unnamed;

/**
 * The worker ScriptHelper.opInvokeHandler (an active-component op, tag mt.jk) calls.
 */
public class ScriptDispatch {

	ScriptDispatch() {
	}

	/**
	 * No worker of tag block j lacks its active op, and the one byte-guard worker left with a by-id
	 * op and no active one (ScriptFrame.applyTextSetting) goes to the first such op by file name
	 * (CallbackWidget's), so the op has no body: it throws as the opcode switch's default branch does.
	 */
	static final void dispatch(EntityState component, ScriptContext context, ScriptState state, byte guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScriptDispatch.dispatch(" + ')');
		}
	}
}
