package unnamed;

import java.awt.Canvas;

/**
 * A hardware back end as the post effects and material passes know it (LevelsFilter,
 * ModelRenderer); it is the native renderer stand-in RenderContext, so making one fails the same
 * way and the program keeps to the software back end.
 */
public class GraphicsContext extends RenderContext {
    /** Which native libraries can be used (the jagtheora check in the login block reads it). */
    static NativeLibraries loader = AudioSource.cache;

    public GraphicsContext(Canvas canvas, DefinitionLoader definitionLoader, ModelSource modelSource, int width, int height) {
        super(canvas, definitionLoader, modelSource, 0);
    }

    /** The hardware context in use: none, since no instance is ever made (the software back end draws). */
    static GraphicsContext active;

    /** Makes the context's resources again; the native renderer is not available. */
    boolean rebuild(int guard) {
        throw unavailable();
    }
}
