package unnamed;

/**
 * Base of the OpenGL textures: the GL texture name, its target (1D, 2D, 3D or cube map), pixel
 * format and data type, and the number of texels it holds. Like the GL back end (Context), it
 * cannot be made in this build (see RenderContext).
 */
public class Texture {
    final int target;
    /** The same target; FramebufferAttachment2 reads it under this name. */
    final int textureTarget;
    final Pen format;
    final BrushStyle dataType;
    /** Texels over every face and level 0. */
    final int size;
    /** The GL texture name. */
    int textureId;

    Texture(RenderContext context, int target, Pen format, BrushStyle dataType, int size, boolean mipmap) {
        throw RenderContext.unavailable();
    }

    /** Linear filtering when smooth, nearest otherwise. */
    void setFiltering(boolean smooth) {
        this.setSmoothing(smooth);
    }

    /** The filtering: linear when smooth, nearest otherwise; GlTexture narrows it for padded textures. */
    void setSmoothing(boolean smooth) {
        throw RenderContext.unavailable();
    }

    /** Same as setFiltering (GlTexture's other name for it). */
    void setTiled(boolean smooth) {
        this.setSmoothing(smooth);
    }

    int getWidth() {
        throw RenderContext.unavailable();
    }

    int getHeight() {
        throw RenderContext.unavailable();
    }

    /** Takes the message a texture view gets (MessageData). */
    public void attach(MessageData message) {
        throw RenderContext.unavailable();
    }

    /** Frees the GL texture through the context's queue, for paths that may run off the GL thread. */
    public void detach() {
        throw RenderContext.unavailable();
    }

    /** Frees the GL texture at once. */
    public void destroy() {
        throw RenderContext.unavailable();
    }

    /** Uploads pixels in the texture's own format to level 0 of face and fills the smaller levels. */
    void uploadMipmapped(int face, int width, int height, int[] pixels) {
        throw RenderContext.unavailable();
    }

    /** Uploads pixels to level 0 of face, then each smaller level down to 1 by 1. */
    void uploadMipmaps(int face, int internalFormat, int width, int height, int pixelFormat, int type, int[] pixels) {
        throw RenderContext.unavailable();
    }

    /** Fills every smaller level from level 0. */
    void buildMipmaps() {
        throw RenderContext.unavailable();
    }
}
