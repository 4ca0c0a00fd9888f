package unnamed;

/**
 * The worker QualityLevelC.invokeCallback (a by-id component op without a context, tag uv.ql)
 * calls.
 */
public class ScriptInvoker {

	ScriptInvoker() {
	}

	/**
	 * Every worker of this shape (component, state, guard) already has its by-id op and no other
	 * worker is left, so the op has no body: it throws as the opcode switch's default branch does.
	 */
	static final void invoke(EntityState component, ScriptState state, int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScriptInvoker.invoke(" + ')');
		}
	}
}
