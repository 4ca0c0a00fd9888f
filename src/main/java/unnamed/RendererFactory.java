/*
 * Provides three static factories that each construct the same RenderContext from identical
 * arguments, so the method name does not change the renderer built.
 */
package unnamed;

import java.awt.Canvas;

public class RendererFactory {
    /**
     * Always throws, so no instance is ever completed.
     */
    RendererFactory() throws Throwable {
        throw new Error();
    }

    public static GfxContext createRenderer(Canvas canvas, DefinitionLoader archive, ModelSource accountUtil, int arg) {
        return new RenderContext(canvas, archive, accountUtil, arg);
    }

    public static GfxContext createTextureRenderer(Canvas canvas, DefinitionLoader archive, ModelSource accountUtil, int arg) {
        return new RenderContext(canvas, archive, accountUtil, arg);
    }

    public static GfxContext createSoftwareRenderer(Canvas canvas, DefinitionLoader archive, ModelSource accountUtil, int arg) {
        return new RenderContext(canvas, archive, accountUtil, arg);
    }
}
