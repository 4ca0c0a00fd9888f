package unnamed;

/**
 * A sprite of the software back end: width x height int pixels, drawn into the renderer's current
 * buffer within its clip. An alpha sprite blends by each pixel's alpha byte; in one without alpha
 * the pixel value 0 is transparent.
 */
public class SoftwareSprite extends Sprite2 {
    final SoftwareRenderer renderer;
    int[] pixels;
    final int spriteWidth;
    final int spriteHeight;
    final boolean alpha;
    /** Padding around the image as it was packed: left, top, right, bottom. */
    final int[] padding = new int[4];
    /** While a masked draw runs: its mask (SoftwareRenderer.getColorRef's row spans) and the mask's origin. */
    SoftwareRenderer.SpanMask mask;
    int maskX;
    int maskY;

    SoftwareSprite(SoftwareRenderer renderer, int[] pixels, int width, int height, boolean alpha) {
        this.renderer = renderer;
        this.pixels = pixels;
        this.spriteWidth = width;
        this.spriteHeight = height;
        this.alpha = alpha;
    }

    void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /**
     * Puts one sprite pixel at (x, y). Mode 0 (the callers' tint and fade) and mode bit 1 multiply
     * the pixel by colour's red, green and blue. Mode 0 scales the pixel's alpha by colour's alpha,
     * 0 hiding it; other modes by a nonzero one only (text colours without an alpha byte). The plain
     * draws below pass mode 1 and colour -1. blend 2 adds, 0 writes the pixel as it is, anything else
     * blends by alpha.
     */
    final void put(int x, int y, int pixel, int mode, int colour, int blend) {
        SoftwareRenderer r = renderer;
        if (x < r.clipLeft || x >= r.clipRight || y < r.clipTop || y >= r.clipBottom)
            return;
        if (mask != null && !mask.covers(x - maskX, y - maskY))
            return;
        int pixelAlpha = alpha ? pixel >>> 24 : (pixel == 0 ? 0 : 255);
        if (pixelAlpha == 0 && blend != 0)
            return;
        if (mode == 0 || (mode & 1) != 0)
            pixel = ((pixel >> 16 & 0xff) * (colour >> 16 & 0xff) / 255) << 16
                    | ((pixel >> 8 & 0xff) * (colour >> 8 & 0xff) / 255) << 8
                    | (pixel & 0xff) * (colour & 0xff) / 255;
        if (mode == 0 || (colour >>> 24) != 0)
            pixelAlpha = pixelAlpha * (colour >>> 24) / 255;
        int index = x + y * r.bufferWidth();
        if (blend == 2)
            r.intBuffer[index] = SoftwareRenderer.blend(r.intBuffer[index],
                    (pixel >> 16 & 0xff) * pixelAlpha / 255 << 16 | (pixel >> 8 & 0xff) * pixelAlpha / 255 << 8 | (pixel & 0xff) * pixelAlpha / 255, 2);
        else
            r.intBuffer[index] = SoftwareRenderer.blend(r.intBuffer[index], pixelAlpha << 24 | pixel & 0xffffff, blend == 0 ? 0 : 1);
    }

    /**
     * Draws the sprite stretched to width x height, its packed padding (stretched alike) between
     * (x, y) and its pixels, as the hit marks' pieces expect (RecordStore.drawEntities subtracts
     * the left padding, measureInto, from the x it draws each piece at).
     */
    final void blit(int x, int y, int width, int height, int mode, int colour, int blend) {
        if (renderer.intBuffer == null || width <= 0 || height <= 0)
            return;
        x += padding[0] * width / spriteWidth;
        y += padding[1] * height / spriteHeight;
        for (int row = 0; row < height; row++) {
            int sourceRow = row * spriteHeight / height * spriteWidth;
            for (int col = 0; col < width; col++)
                put(x + col, y + row, pixels[sourceRow + col * spriteWidth / width], mode, colour, blend);
        }
    }

    /** Repeats the sprite over the width x height area at (x, y). */
    final void tile(int x, int y, int width, int height, int mode, int colour, int blend) {
        if (renderer.intBuffer == null || spriteWidth <= 0 || spriteHeight <= 0)
            return;
        for (int row = 0; row < height; row++)
            for (int col = 0; col < width; col++)
                put(x + col, y + row, pixels[row % spriteHeight * spriteWidth + col % spriteWidth], mode, colour, blend);
    }

    /**
     * Draws the sprite rotated by angle (65536 to a turn) and scaled by scaleX / 4096 across and
     * scaleY / 4096 down about its point (sourceX, sourceY) of the packed frame, padding included
     * (the compass and the edge arrows pivot at half the full width), which lands on
     * (centerX, centerY).
     * A negative angle turns it clockwise on screen: the edge arrows (MapRenderer.drawRotatedMarker,
     * CollisionCache's map markers) pass -16383 (or 49153) to point an upward sprite to the right.
     */
    final void rotate(float centerX, float centerY, float sourceX, float sourceY, int scaleX, int scaleY, int angle, int mode, int colour, int blend) {
        if (renderer.intBuffer == null || scaleX <= 0 || scaleY <= 0)
            return;
        sourceX -= padding[0];
        sourceY -= padding[1];
        double radians = angle * Math.PI * 2.0 / 65536.0;
        // Rounded so quarter turns are exact (cos of a quarter turn is 6e-17, not 0): samples on a pixel edge then all fall the same way.
        double sin = Math.rint(Math.sin(radians) * 0x1p32) / 0x1p32;
        double cos = Math.rint(Math.cos(radians) * 0x1p32) / 0x1p32;
        int reach = (int) (Math.hypot(Math.max(Math.abs(sourceX), Math.abs(spriteWidth - sourceX)),
                Math.max(Math.abs(sourceY), Math.abs(spriteHeight - sourceY))) * Math.max(scaleX, scaleY) / 4096.0) + 1;
        int baseX = (int) centerX;
        int baseY = (int) centerY;
        for (int dy = -reach; dy <= reach; dy++) {
            for (int dx = -reach; dx <= reach; dx++) {
                // Each screen pixel is sampled at its centre.
                double x = baseX + dx + 0.5 - centerX;
                double y = baseY + dy + 0.5 - centerY;
                int u = (int) Math.floor(sourceX + (x * cos - y * sin) * 4096.0 / scaleX);
                int v = (int) Math.floor(sourceY + (y * cos + x * sin) * 4096.0 / scaleY);
                if (u >= 0 && u < spriteWidth && v >= 0 && v < spriteHeight)
                    put(baseX + dx, baseY + dy, pixels[v * spriteWidth + u], mode, colour, blend);
            }
        }
    }

    @Override
    public int getWidth() {
        return spriteWidth;
    }

    @Override
    public int getHeight() {
        return spriteHeight;
    }

    @Override
    public int getSize() {
        return Math.max(spriteWidth, spriteHeight);
    }

    @Override
    public int width() {
        return padding[0] + spriteWidth + padding[2];
    }

    @Override
    public int height() {
        return padding[1] + spriteHeight + padding[3];
    }

    @Override
    public void measureInto(int[] offsets) {
        System.arraycopy(padding, 0, offsets, 0, 4);
    }

    /** The sprite's own pixels as a colour buffer, so a framebuffer (BindableWidget) draws into it. */
    @Override
    public Brush getTexture() {
        SelectionData texture = new SelectionData(spriteWidth, spriteHeight);
        texture.intData = pixels;
        return texture;
    }

    @Override
    public void draw(int x, int y) {
        blit(x, y, spriteWidth, spriteHeight, 1, -1, 1);
    }

    @Override
    public void draw(int x, int y, int width, int height) {
        blit(x, y, width, height, 1, -1, 1);
    }

    @Override
    public void draw(int x, int y, int mode, int color, int blend) {
        blit(x, y, spriteWidth, spriteHeight, mode, color, blend);
    }

    /**
     * Same as draw: TextLabel.drawEntityLabel draws the map marker's icon with drawAt where its
     * twin, CollisionCache.drawEntityOverlay, draws it with draw.
     */
    @Override
    public void drawAt(int x, int y) {
        blit(x, y, spriteWidth, spriteHeight, 1, -1, 1);
    }

    @Override
    public void drawArea(int x, int y, int width, int height) {
        tile(x, y, width, height, 1, -1, 1);
    }

    @Override
    public void drawScaled(int x, int y, int width, int height) {
        blit(x, y, width, height, 1, -1, 1);
    }

    @Override
    public void drawTiledTinted(int x, int y, int width, int height, int mode, int color, int blend) {
        tile(x, y, width, height, mode, color, blend);
    }

    @Override
    public void drawTinted(int x, int y, int mode, int color, int blend) {
        blit(x, y, spriteWidth, spriteHeight, mode, color, blend);
    }

    @Override
    public void drawRotated(float centerX, float centerY, int scale, int angle) {
        rotate(centerX, centerY, padding[0] + spriteWidth / 2.0F, padding[1] + spriteHeight / 2.0F, scale, scale, angle, 1, -1, 1);
    }

    @Override
    public void drawRotated(float centerX, float centerY, int sourceX, int sourceY, int scale, int angle, int mode, int color, int blend) {
        rotate(centerX, centerY, sourceX, sourceY, scale, scale, angle, mode, color, blend);
    }

    @Override
    public void drawRotated(float centerX, float centerY, float sourceX, int sourceY, int scale, int angle) {
        rotate(centerX, centerY, sourceX, sourceY, scale, scale, angle, 1, -1, 1);
    }

    @Override
    public void drawRotatedTinted(float centerX, float centerY, int scale, int angle, int mode, int color, int blend) {
        rotate(centerX, centerY, padding[0] + spriteWidth / 2.0F, padding[1] + spriteHeight / 2.0F, scale, scale, angle, mode, color, blend);
    }

    @Override
    public void drawTransformed(float centerX, float centerY, float sourceX, float sourceY, int scaleX, int scaleY, int angle, int mode, int color, int blend) {
        rotate(centerX, centerY, sourceX, sourceY, scaleX, scaleY, angle, mode, color, blend);
    }

    /** Only the pixels inside the mask's row spans, the mask placed at (maskX, maskY), are drawn. */
    @Override
    public void drawRotatedMasked(float centerX, float centerY, int sourceX, int sourceY, int scale, int angle, Bitmap mask, int maskX, int maskY) {
        setMask(mask, maskX, maskY);
        rotate(centerX, centerY, sourceX, sourceY, scale, scale, angle, 1, -1, 1);
        this.mask = null;
    }

    /** Only the pixels inside the mask's row spans, the mask placed at (maskX, maskY), are drawn. */
    @Override
    public void drawMasked(int x, int y, Bitmap mask, int maskX, int maskY) {
        setMask(mask, maskX, maskY);
        blit(x, y, spriteWidth, spriteHeight, 1, -1, 1);
        this.mask = null;
    }

    final void setMask(Bitmap mask, int maskX, int maskY) {
        this.mask = (SoftwareRenderer.SpanMask) mask;
        this.maskX = maskX;
        this.maskY = maskY;
    }

    /** Copies the width x height area at (sourceX, sourceY) of the current buffer to (x, y) here. */
    @Override
    public void copyFrom(int x, int y, int width, int height, int sourceX, int sourceY) {
        int[] area = renderer.copyOut(sourceX, sourceY, width, height);
        for (int row = 0; row < height; row++)
            for (int col = 0; col < width; col++)
                if (x + col >= 0 && x + col < spriteWidth && y + row >= 0 && y + row < spriteHeight)
                    pixels[(y + row) * spriteWidth + x + col] = area[row * width + col];
    }

    @Override
    public void drawScaledTinted(int x, int y, int width, int height, int mode, int color, int blend) {
        blit(x, y, width, height, mode, color, blend);
    }
}
