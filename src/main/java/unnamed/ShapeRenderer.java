package unnamed;

/**
 * The worker GraphicsMode.renderShape (an active-component op without a context, tag zk.qv) calls.
 */
public class ShapeRenderer {

	ShapeRenderer() {
	}

	/**
	 * No worker of this shape (component, state, guard) lacks its active-component op, and no line of the
	 * code names what this one does, so it stops as the script interpreter's default branch does for an
	 * opcode with no body.
	 */
	static void render(EntityState component, ScriptState state, int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ShapeRenderer.render(" + ')');
		}
	}
}
