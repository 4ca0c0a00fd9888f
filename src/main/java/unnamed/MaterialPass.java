package unnamed;

/**
 * One material's draw passes on a hardware back end: each pass sets the texture stages of renderer
 * for texture, transformed by textureTransform, with overlay added where the pass has one.
 */
public abstract class MaterialPass {
    AbstractRenderer renderer;
    PacketUtil texture;
    final Matrix4 textureTransform = new Matrix4();
    SceneView overlay;

    MaterialPass(AbstractRenderer renderer) {
        this.renderer = renderer;
    }

    public abstract void drawBlend(boolean flag);

    public abstract void drawStrips(int count, boolean flag);

    public abstract void drawOutline(Matrix4 matrix);

    public abstract void drawShadowLit(boolean flag);

    public abstract void drawFans(int count, boolean flag);

    public abstract void drawSprite(Matrix4 matrix);

    public abstract void drawModel(Matrix4 matrix);

    public abstract void drawShadow(boolean flag);

    public abstract void drawQuadsCulled(int count, boolean flag);

    public abstract void drawQuads(int count, boolean flag);
}
