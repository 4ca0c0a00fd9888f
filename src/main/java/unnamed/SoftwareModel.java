/*
 * Gives the software back end a Model that can be built, copied and queried without any geometry
 * behind it. SoftwareRenderer's openCursor family builds one from an int it passes as flags.
 * getFlags and setFlags share that single field, and copy makes a fresh instance from its own
 * flags argument. The sizes, bounds and counts answer 0, the readiness checks answer true and the
 * animation, effect, hit and visibility checks answer false. Code that waits for a load therefore
 * proceeds at once, code that measures the model sees a point, and transform, shading and draw
 * calls leave it unchanged.
 */
package unnamed;

/**
 * A model of the Java software back end (SoftwareRenderer.openCursor). The software back end
 * draws no 3D models, so this is a plain stand-in: it keeps its flags, answers as an empty model
 * that is loaded and ready, and its transforms and drawing do nothing.
 */
public class SoftwareModel extends Model {
    /**
     * The only state an instance keeps: it is written by the constructor and setFlags and read
     * back only by getFlags.
     */
    int flags;

    SoftwareModel(int flags) {
        this.flags = flags;
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * The new model takes the flags argument, not this model's own flags, and mode and shareData
     * are not read. For example, copy((byte) 0, 5, true) on a model holding 3 gives a model
     * holding 5.
     */
    @Override
    public Model copy(byte mode, int flags, boolean shareData) {
        return new SoftwareModel(flags);
    }

    @Override
    public void render(Matrix transform, Object extra, int flags) {
    }

    /**
     * A click test never hits this model, whatever the point, transform or exactness, so picking
     * passes over it.
     */
    @Override
    public boolean hitTest(int x, int y, Matrix transform, boolean exact, int flags) {
        return false;
    }

    @Override
    public void blend(Model other, int offsetX, int offsetY, int offsetZ, boolean exact) {
    }

    @Override
    public boolean hasAnimation() {
        return false;
    }

    @Override
    public boolean hasEffects() {
        return false;
    }

    @Override
    public int getFrame() {
        return 0;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void finishBuild() {
    }

    @Override
    public void finishBuild(int flags) {
    }

    @Override
    public void recolor(short from, short to) {
    }

    @Override
    public void retexture(short from, short to) {
    }

    /**
     * The scale, translate, rotate and tilt calls change nothing, so the bounds queries below keep
     * answering 0 after any transform.
     */
    @Override
    public void scale(int x, int y, int z) {
    }

    @Override
    public void scale(int factor) {
    }

    @Override
    public void translate(int x, int y, int z) {
    }

    @Override
    public void translateX(int x) {
    }

    @Override
    public void translateY(int y) {
    }

    @Override
    public void offsetBy(int offset) {
    }

    @Override
    public void applyOffset(int x, int y, int z, int flags) {
    }

    @Override
    public void rotate(int angle) {
    }

    @Override
    public void rotateX(int angle) {
    }

    @Override
    public void rotateY(int angle) {
    }

    @Override
    public void applyTiltX(int angle) {
    }

    @Override
    public void applyTiltZ(int angle) {
    }

    @Override
    public void shade(int ambient, int contrast, int extra) {
    }

    @Override
    public void setTints(int hue, int saturation, int lightness, int amount) {
    }

    @Override
    public void setAlpha(byte alpha, Object extra) {
    }

    @Override
    public void setFrame(byte alpha, byte[] data) {
    }

    @Override
    public void contour(byte mode, int param, SampledGrid ground, SampledGrid upper, int sceneX, int sceneY, int sceneZ) {
    }

    @Override
    public void applyTransform(Matrix transform) {
    }

    @Override
    public void setMatrix(Matrix transform) {
    }

    @Override
    public void transform(Matrix transform, int mask, boolean before) {
    }

    @Override
    public void updateBounds() {
    }

    /**
     * Every bound, size and radius is 0, so any box or sphere a caller builds from them collapses
     * to a point at the model's origin.
     */
    @Override
    public int getExtent() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getRadius() {
        return 0;
    }

    @Override
    public int getMinX() {
        return 0;
    }

    @Override
    public int getMaxX() {
        return 0;
    }

    @Override
    public int getMinY() {
        return 0;
    }

    @Override
    public int getMaxY() {
        return 0;
    }

    @Override
    public int getMinZ() {
        return 0;
    }

    @Override
    public int getMaxZ() {
        return 0;
    }

    @Override
    public int getModelWidth() {
        return 0;
    }

    @Override
    public int getModelHeight() {
        return 0;
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * True, as are isIdle, isReady and isLoaded, so a loader that polls any of them finishes on
     * its first check.
     */
    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public int getLinkCount() {
        return 0;
    }

    @Override
    public Animation[] getAnimations() {
        // None: null, as the draws test it.
        return null;
    }

    /**
     * Null, as getAnimations is, so a caller must test for null before iterating the nodes.
     */
    @Override
    public StateNode[] getStateNodes() {
        return null;
    }

    /**
     * A fresh empty array on each call rather than null, so a caller can read its length, which is
     * 0, without a null check.
     */
    @Override
    public byte[] getData() {
        return new byte[0];
    }

    /**
     * The key passed in comes back unchanged, so this model adds nothing to a cache key, and two
     * software models built from the same input give the same key whatever their flags.
     */
    @Override
    public AbstractBaseCodec buildCacheKey(AbstractBaseCodec key) {
        return key;
    }

    /**
     * The vertex, face, texture, bone, alpha, colour and label counts are all 0, so loops over
     * model parts run no times.
     */
    @Override
    public int getVertexCount() {
        return 0;
    }

    @Override
    public int getFaceCount() {
        return 0;
    }

    @Override
    public int getTextureCount() {
        return 0;
    }

    @Override
    public int getBoneCount() {
        return 0;
    }

    @Override
    public int getAlphaCount() {
        return 0;
    }

    @Override
    public int getColorCount() {
        return 0;
    }

    @Override
    public int getLabelCount() {
        return 0;
    }

    /** The software back end draws no 3D models, so a frame transform moves nothing. */
    @Override
    protected void applyFrameTransform(int type, int[] labels, int x, int y, int z, int group, int labelMask) {
    }
}
