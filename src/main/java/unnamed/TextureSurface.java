package unnamed;

/**
 * One mip level of one image of a texture, as a framebuffer attaches it: the texture, the GL
 * target of the image (a cube map face or the texture's own target) and the level.
 */
public abstract class TextureSurface {
    final Texture texture;
    final int imageTarget;
    final int level;

    TextureSurface(Texture texture, int imageTarget, int level) {
        this.texture = texture;
        this.imageTarget = imageTarget;
        this.level = level;
    }
}
