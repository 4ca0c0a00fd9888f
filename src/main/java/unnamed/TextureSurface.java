package unnamed;

/**
 * One mip level of one image of a texture, as a framebuffer attaches it: the texture and the
 * level.
 */
public abstract class TextureSurface {
    final Texture texture;
    final int level;

    TextureSurface(Texture texture, int imageTarget, int level) {
        this.texture = texture;
        this.level = level;
    }
}
