package unnamed;

/**
 * A canvas surface of the software back end (see PlayerSyncHandler.createRenderer):
 * CanvasRendererImpl keeps the canvas's int[] pixels and shows them on it.
 */
public abstract class CanvasRenderer extends CanvasSurface {
    CanvasRenderer() {
    }
}
