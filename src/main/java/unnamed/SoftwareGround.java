/*
 * Gives the software back end a ground object for one plane that answers height queries and
 * nothing else. The constructor passes the grid size, tile size and height table to SampledGrid,
 * which keeps them and samples them for anything placed on the plane. Every override below either
 * returns at once, answers null for the codec mappings or answers false for the hit tests. The
 * class adds no state of its own, so the calls may come in any order and repeated calls change
 * nothing.
 */
package unnamed;

/**
 * The ground of one plane on the Java software back end (SoftwareRenderer.createRaster). The
 * software back end draws no 3D scene, so this is a plain stand-in: the heights it is given are
 * sampled by SampledGrid for the locs, actors and camera placed on them, shaped tiles are none
 * (mapTo answers null), nothing intersects it, and its drawing does nothing.
 */
public class SoftwareGround extends SampledGrid {
    /**
     * SoftwareRenderer.createRaster passes its x argument in as tileSize and its values grid as
     * heights; the masks, y and z it receives never reach this class.
     */
    SoftwareGround(int width, int height, int tileSize, int[][] heights) {
        super(width, height, tileSize, heights);
    }

    /**
     * The mask array is never read here or in the other mask-taking overrides, so it may be null
     * or of any size.
     */
    @Override
    public void drawSpan(int x0, int y0, int x1, int y1, int x2, int y2, int x3, boolean[][] mask) {
    }

    @Override
    public void drawSprite(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
    }

    @Override
    public void applyMask(int x, int y, int z, boolean[][] masks, boolean flag, int level) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void markRegion(int x, int y, int z, boolean[][] masks, boolean flag, int level) {
    }

    @Override
    public void fillRegion(int x0, int y0, int x1, int y1, int x2, int y2, int x3, boolean[][] masks) {
    }

    /**
     * The slice, layer, tile and block renders all leave their int arrays and key as passed, so
     * callers that read those arrays back see their old contents.
     */
    @Override
    public void renderSlice(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, ItemKey key, boolean flag) {
    }

    @Override
    public void renderLayer(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, ItemKey key, boolean flag) {
    }

    /**
     * Every (x, y) answers null and the codec passed in is ignored, so a caller that asks for a
     * tile's shaped codec must handle null; mapFrom and mapToTarget answer the same way.
     */
    @Override
    public AbstractBaseCodec mapTo(int x, int y, AbstractBaseCodec codec) {
        return null;
    }

    @Override
    public void drawFlatShaded(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
    }

    @Override
    public void drawBlended(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
    }

    /**
     * False for any codec and position, so a pick or collision test against this ground finds
     * nothing; intersectsAlt answers the same way.
     */
    @Override
    public boolean intersects(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
        return false;
    }

    @Override
    public void renderTilesA(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, ItemKey key, boolean flag) {
    }

    /**
     * Tile updates change nothing here, so the heights SampledGrid was given when this ground was
     * built stay as they were.
     */
    @Override
    public void updateTile(int x, int y, int i) {
    }

    @Override
    public void updateTileAlt(int x, int y, int i) {
    }

    @Override
    public void renderBlocksA(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, ItemKey key, boolean flag) {
    }

    @Override
    public AbstractBaseCodec mapFrom(int x, int y, AbstractBaseCodec codec) {
        return null;
    }

    /**
     * Nothing is written into values, so after the call the caller's array still holds whatever it
     * held before.
     */
    @Override
    public void copyInto(Bounds bounds, int[] values) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void update() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void drawLayer(int x, int y, int[] pixels, int[] a, int[] b, int[] c, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, ItemKey key, boolean flag) {
    }

    @Override
    public void applyMaskAlt(int x, int y, int z, boolean[][] masks, boolean flag, int level) {
    }

    @Override
    public void drawSpriteAlt(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
    }

    @Override
    public void fillRegionAlt(int x0, int y0, int x1, int y1, int x2, int y2, int x3, boolean[][] masks) {
    }

    @Override
    public void resetState() {
    }

    @Override
    public AbstractBaseCodec mapToTarget(int x, int y, AbstractBaseCodec codec) {
        return null;
    }

    @Override
    public void renderBlocksB(int x, int y, int[] buffer, int[] startIdx, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, int[] l, ItemKey key, boolean flag) {
    }

    @Override
    public void renderTilesB(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, ItemKey key, boolean flag) {
    }

    @Override
    public void renderBlocksC(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, ItemKey key, boolean flag) {
    }

    @Override
    public boolean intersectsAlt(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
        return false;
    }

    /**
     * Neither the level nor the shadow strength is stored, so a later query or draw cannot depend
     * on them.
     */
    @Override
    public void setLevel(int x, int y, int i) {
    }

    @Override
    public void setShadow(int x, int y, int strength) {
    }

    @Override
    public void copyIntoAlt(Bounds bounds, int[] values) {
    }

    @Override
    public void drawShadedA(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
    }

    @Override
    public void drawShadedB(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
    }

    @Override
    public void drawShadedC(AbstractBaseCodec codec, int x, int y, int z, int level, boolean flag) {
    }
}
