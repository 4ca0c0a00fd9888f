package unnamed;

/**
 * The drawing state a GfxContext keeps for one canvas: bound while the canvas is the current
 * surface, resized with the canvas and destroyed when the canvas is dropped.
 */
public abstract class CanvasSurface extends ScriptRunner {

    public abstract void bind();

    abstract void resize(int width, int height);

    abstract void destroy();

    CanvasSurface() {
    }

	/**
	 * The worker of the script op ClientOps.invokeItemCall (oo.ky: a component by id and the script
	 * state, no group). No worker of the shape (EntityState, ScriptState, int) lacks its by-id op, and
	 * none of tag letter k exists. No line of the code names what it does and no uncalled routine of its shape is left, so it stops
	 * as the script interpreter's default branch does for an opcode with no body.
	 */
	static void applyComponent(EntityState component, ScriptState state, int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CanvasSurface.applyComponent(" + ')');
		}
	}
}
