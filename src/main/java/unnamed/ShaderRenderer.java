package unnamed;

/**
 * Base of a pass drawn with a shader program of the hardware back ends (WaterRenderer): it keeps
 * the renderer it draws with, loads its program's samplers and uniforms (loadSamplers and its
 * siblings, which a subclass supplies), sets the texture matrix and draws. The hardware back ends
 * are stand-ins in this build (see RenderContext), so no instance is drawn.
 */
public abstract class ShaderRenderer {
    final AbstractRenderer renderer;

    ShaderRenderer(AbstractRenderer renderer) {
        this.renderer = renderer;
    }

    /** Looks up the program and its uniforms; false until what the pass needs has loaded. */
    abstract boolean loadSamplers() throws MessageException;

    abstract boolean loadSamplersChecked() throws MessageException;

    abstract boolean loadSamplersAlt() throws MessageException;

    /** Sets the texture matrix the pass draws with. */
    void applyMatrixWithTexel(Matrix4 matrix) {
        renderer.getTextureMatrix().copy(matrix);
    }

    void applyMatrixAlt(Matrix4 matrix) {
        applyMatrixWithTexel(matrix);
    }

    void applyMatrixAlt2(Matrix4 matrix) {
        applyMatrixWithTexel(matrix);
    }

    /**
     * Draws the pass (subclasses pass the flag on unchanged). Stand-in: the hardware back ends are
     * not part of this build, so this only flushes what the renderer has queued.
     */
    void renderScaled(boolean flag) {
        renderer.flush();
    }

    void renderScaledAlt(boolean flag) {
        renderScaled(flag);
    }

    /** Whether the program set has a program of that name. */
    boolean isProgramAvailable(String name) {
        try {
            return StringConstants.programSet != null && StringConstants.getProgram(name, 0) != null;
        } catch (ChildNotFoundException e) {
            return false;
        }
    }
}
