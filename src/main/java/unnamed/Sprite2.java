package unnamed;

/**
 * A sprite image held by a graphics context (see GfxContext.getPixelBuffer and its siblings): it knows its
 * size and draws itself at a point, scaled, tiled, tinted or rotated. Each renderer supplies its own kind.
 */
public abstract class Sprite2 extends BaseResource {
    Sprite2() {
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** The side of the square the sprite fills when drawn as a marker. */
    public abstract int getSize();

    /** Width of the sprite as it was packed, padding included. */
    public abstract int width();

    /** Height of the sprite as it was packed, padding included. */
    public abstract int height();

    /** Writes the padding around the packed image into offsets: left, top, right, bottom. */
    public abstract void measureInto(int[] offsets);

    /** The texture behind this sprite, for use as a render target. */
    public abstract Brush getTexture();

    public abstract void draw(int x, int y);

    public abstract void draw(int x, int y, int width, int height);

    public abstract void draw(int x, int y, int mode, int color, int blend);

    /** Draws at a point, the padding offsets of the packed sprite included. */
    public abstract void drawAt(int x, int y);

    /** Fills the area by repeating the sprite. */
    public abstract void drawArea(int x, int y, int width, int height);

    public abstract void drawScaled(int x, int y, int width, int height);

    /** Fills the area by repeating the sprite, tinted like drawTinted. */
    public abstract void drawTiledTinted(int x, int y, int width, int height, int mode, int color, int blend);

    public abstract void drawTinted(int x, int y, int mode, int color, int blend);

    public abstract void drawRotated(float centerX, float centerY, int scale, int angle);

    /**
     * Draws rotated by angle (65536 to a turn) and scaled by scale / 4096 about the sprite's point
     * (sourceX, sourceY), which lands on (centerX, centerY); mode, color and blend as in drawTinted.
     */
    public abstract void drawRotated(float centerX, float centerY, int sourceX, int sourceY, int scale, int angle, int mode, int color, int blend);

    /** As above, untinted. */
    public abstract void drawRotated(float centerX, float centerY, float sourceX, int sourceY, int scale, int angle);

    /** Rotated about its centre like drawRotated, tinted like drawTinted. */
    public abstract void drawRotatedTinted(float centerX, float centerY, int scale, int angle, int mode, int color, int blend);

    /**
     * Rotated by angle about the sprite's point (sourceX, sourceY), placed at (centerX, centerY), and
     * scaled by scaleX / 4096 across and scaleY / 4096 down; tinted like drawTinted.
     */
    public abstract void drawTransformed(float centerX, float centerY, float sourceX, float sourceY, int scaleX, int scaleY, int angle, int mode, int color, int blend);

    /** Same as drawArea. */
    public final void drawTiled(int x, int y, int width, int height) {
        drawArea(x, y, width, height);
    }

    /** Same as drawScaledTinted. */
    public final void drawTinted(int x, int y, int width, int height, int mode, int color, int blend) {
        drawScaledTinted(x, y, width, height, mode, color, blend);
    }

    /** Same as drawScaledTinted (SpriteGroup's sky strip stretches its texture over each cell). */
    public final void drawTile(int x, int y, int width, int height, int mode, int color, int blend) {
        drawScaledTinted(x, y, width, height, mode, color, blend);
    }

    /**
     * Draws rotated and scaled about (sourceX, sourceY) of the sprite, placed at (centerX, centerY)
     * and clipped to the mask, whose origin is at (maskX, maskY).
     */
    /**
     * Draws rotated by angle and scaled about the sprite's centre, placed at (centerX, centerY)
     * and clipped to the mask (the compass of SpriteCache.renderSprite): drawRotatedMasked with the
     * centre as the source point.
     */
    public void drawSprite(float centerX, float centerY, int scale, int angle, Bitmap mask, int maskX, int maskY) {
        drawRotatedMasked(centerX, centerY, width() / 2, height() / 2, scale, angle, mask, maskX, maskY);
    }

    /** Same as drawRotatedMasked (the minimap picture drawn through its widget's mask, Container2.drawMinimap). */
    public void drawMasked(float centerX, float centerY, int sourceX, int sourceY, int scale, int angle, Bitmap mask, int maskX, int maskY) {
        drawRotatedMasked(centerX, centerY, sourceX, sourceY, scale, angle, mask, maskX, maskY);
    }

    public abstract void drawRotatedMasked(float centerX, float centerY, int sourceX, int sourceY, int scale, int angle, Bitmap mask, int maskX, int maskY);

    /** Draws at a point, clipped to the mask whose origin is at (maskX, maskY). */
    public abstract void drawMasked(int x, int y, Bitmap mask, int maskX, int maskY);

    /** Copies a region of the current render target into this sprite, at (x, y). */
    public abstract void copyFrom(int x, int y, int width, int height, int sourceX, int sourceY);

    /** Same as copyFrom. */
    public void copyRegion(int x, int y, int width, int height, int sourceX, int sourceY) {
        copyFrom(x, y, width, height, sourceX, sourceY);
    }

    /** Width as packed, padding included (see width). */
    public int getFullWidth() {
        return width();
    }

    /** Width as packed, padding included (see width); the pivot of a rotated draw is half of it. */
    public int getSpriteWidth() {
        return width();
    }

    /** Height as packed, padding included (see height). */
    public int getFullHeight() {
        return height();
    }

    /** Draws scaled to width by height, tinted like drawTinted. */
    public abstract void drawScaledTinted(int x, int y, int width, int height, int mode, int color, int blend);
}
