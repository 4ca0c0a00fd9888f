/*
 * Declares a texture-like SceneView. Its methods write rectangles from int or byte arrays, set
 * paired boolean flags, and answer float and int queries. MinimapTile gets one from its renderer
 * and calls setFlags(false, false) once after creation. After that it refreshes the texture with
 * drawBytes for alpha bytes or drawSprite for int pixels.
 */
package unnamed;

public interface PcmMixer extends SceneView {
    void drawRowsInt(int x, int y, int width, int height, int[] pixels, int offset);

    int getWidth();

    float getVolume();

    float scaleX(float value);

    boolean isLooped();

    /**
     * MinimapTile clears both flags right after creating a texture.
     */
    void setFlags(boolean horizontal, boolean vertical);

    float scaleY(float value);

    /**
     * MinimapTile passes Pen.ALPHA, offset 0 and stride 128 to refill a whole 128×128 texture from
     * its byte buffer.
     */
    void drawBytes(int x, int y, int width, int height, byte[] data, Pen format, int offset, int stride);

    float getRate();

    float getPitch();

    float getTempo();

    float scaleZ(float value);

    int getDepth();

    int getStride();

    int getOffsetX();

    float applyFilter(float value);

    float applyGain(float value);

    float applyBias(float value);

    void drawBytesAlpha(int x, int y, int width, int height, byte[] data, Pen format, int offset, int stride);

    boolean isVisible();

    void drawRowsAlpha(int x, int y, int width, int height, int[] pixels, int offset);

    boolean isDirty();

    boolean isReady();

    void setClipFlags(boolean horizontal, boolean vertical);

    void setBlendFlags(boolean horizontal, boolean vertical);

    void drawTiles(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    void drawTilesRotated(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    void drawTilesFlipped(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    void drawTilesMirrored(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    float getScale();

    int getAlpha();

    /**
     * MinimapTile passes offset 0 and stride 128 to refill a whole 128×128 texture from its int
     * buffer.
     */
    void drawSprite(int x, int y, int width, int height, int[] pixels, int offset, int stride);

    /**
     * Like drawRowsInt and drawRowsAlpha, this takes an offset but no stride.
     */
    void drawMasked(int x, int y, int width, int height, int[] pixels, int offset);

    void drawMaskedBytes(int x, int y, int width, int height, byte[] data, Pen format, int offset, int stride);

    float scaleAlpha(float value);

    float getOpacity();

    boolean isTransparent();

    float getBrightness();

    boolean isSmooth();

    float getContrast();

    boolean isEnabledX();

    boolean isEnabledY();

    void drawTilesTinted(int x, int y, int width, int height, int[] pixels, int offset, int stride);
}
