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
}
