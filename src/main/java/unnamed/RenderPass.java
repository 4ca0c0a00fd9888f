package unnamed;

/**
 * A font as a renderer draws it, made by GfxContext.createPass from the font metrics and its glyph
 * frames; also holds the archive of the render-pass index.
 */
public abstract class RenderPass {
    /** The render-pass archive, loaded with the other indexes. */
    public static Archive passArchive;

    RenderPass() {
    }
}
