package unnamed;

/**
 * The triangle rasterizer of one SceneRenderer (the software back end's drawing state for 3D
 * work). The software back end draws no 3D models or scenes (see SoftwareRenderer), so this is a
 * plain stand-in that records what it was built over and draws nothing.
 */
public class RenderTarget {
    final SoftwareRenderer renderer;
    final SceneRenderer context;

    RenderTarget(SoftwareRenderer renderer, SceneRenderer context) {
        this.renderer = renderer;
        this.context = context;
    }
}
