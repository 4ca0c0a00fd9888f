/*
 * Creates textures for an arbitrary width and height by choosing one of three layouts on each
 * call. Each static factory tests the size with CacheUpdater.isPowerOfTwo. A size that passes, or
 * any size when context.forcePowerOfTwo is set, gets an exact-size texture with target 3553. Any
 * other size gets target 34037 when context.hasRectangleTextures is set, and otherwise a 3553
 * texture padded to Flags.nextPowerOfTwo. The constructors keep the used size in regionWidth and
 * regionHeight, and scaleX, scaleY and unscaled let callers map that size to texture coordinates.
 * fullTexture marks the padded layouts, in which smoothing is always passed as false.
 */
package unnamed;

public class GlTexture extends Texture2D {
    /**
     * Used width of the image. The padded constructors pass the larger power-of-two size to the
     * superclass and keep the requested size here, so this can be smaller than the allocated
     * texture.
     */
    final int regionWidth;
    final int regionHeight;
    /**
     * Scale for the used area. In the padded layouts it is the used fraction of the allocation,
     * for target 34037 it is the pixel size, and for an exact-size 3553 texture it is 1.
     */
    final float scaleY;
    final float scaleX;
    /**
     * True only for exact-size textures whose target is not 34037, where both scales are 1.0.
     */
    final boolean unscaled;
    /**
     * True only for the padded layouts; setSmoothing and setTiled then always pass false to the
     * superclass.
     */
    final boolean fullTexture;

    // Unless the context flag is set, non-power-of-two sizes use a rectangle texture when supported,
    // otherwise a 2D texture padded up to the next power of two.
    static GlTexture newTexture(RenderContext context, Pen pen, BrushStyle style, int width, int height) {
        // The context flag short-circuits the check, so a forced context builds an exact-size
        // texture even for a size such as 100x60. Without the flag, both dimensions must pass
        // isPowerOfTwo to reach that same final branch.
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -25) && CacheUpdater.isPowerOfTwo(height, (byte) -115))) {
            if (context.hasRectangleTextures) {
                // Rectangle branch: the texture keeps the exact size, and the constructor stores
                // the pixel width and height as the scale.
                return new GlTexture(context, 34037, pen, style, width, height);
            }
            // Fallback: storage is rounded up to the next power of two in each direction, while
            // the requested size is kept in the region fields; for example, 100x60 becomes 128x64.
            return new GlTexture(context, pen, style, width, height,
                    Flags.nextPowerOfTwo(width, (byte) 0), Flags.nextPowerOfTwo(height, (byte) 0));
        }
        return new GlTexture(context, 3553, pen, style, width, height);
    }

    /**
     * Same three-way choice as newTexture, but filled from an int pixel array; the exact-size
     * paths pass the pixels with sourceX and sourceStride to the superclass.
     */
    static GlTexture newTextureFromPixels(RenderContext context, int width, int height,
                                          boolean preserveAlpha, int[] sourcePixels, int sourceX, int sourceStride) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -111) && CacheUpdater.isPowerOfTwo(height, (byte) -3))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, width, height,
                        preserveAlpha, sourcePixels, sourceX, sourceStride);
            }
            // Only the array reaches the padded constructor, which uploads the block itself after
            // allocating the larger storage.
            return new GlTexture(context, width, height, Flags.nextPowerOfTwo(width, (byte) 0),
                    Flags.nextPowerOfTwo(height, (byte) 0), sourcePixels);
        }
        return new GlTexture(context, 3553, width, height,
                preserveAlpha, sourcePixels, sourceX, sourceStride);
    }

    /**
     * Same choice for byte pixels read through sourcePalette; in the padded path the bytes are
     * uploaded with uploadBytes inside the constructor.
     */
    static GlTexture newByteTexture(RenderContext context, Pen pen, BrushStyle style,
                                    int width, int height, boolean preserveAlpha, byte[] sourcePixels, Pen sourcePalette) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -29) && CacheUpdater.isPowerOfTwo(height, (byte) -128))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, pen, style, width, height,
                        preserveAlpha, sourcePixels, sourcePalette);
            }
            return new GlTexture(context, pen, style, width, height, Flags.nextPowerOfTwo(width, (byte) 0),
                    Flags.nextPowerOfTwo(height, (byte) 0), sourcePixels, sourcePalette);
        }
        return new GlTexture(context, 3553, pen, style, width, height,
                preserveAlpha, sourcePixels, sourcePalette);
    }

    /**
     * Unlike the pixel factories, the power-of-two test and the padding use regionWidth and
     * regionHeight, while width and height are passed to the superclass unchanged in every branch.
     */
    static GlTexture newRegionTexture(RenderContext context, int width, int height, int regionWidth, int regionHeight) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(regionWidth, (byte) -67) && CacheUpdater.isPowerOfTwo(regionHeight, (byte) -30))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, width, height, regionWidth, regionHeight, true);
            }
            // With regionWidth 300 padded to 512, the padded region constructor sets scaleX to
            // 300/512 = 0.5859375.
            return new GlTexture(context, width, height, regionWidth, regionHeight, Flags.nextPowerOfTwo(regionWidth, (byte) 0),
                    Flags.nextPowerOfTwo(regionHeight, (byte) 0), true);
        }
        return new GlTexture(context, 3553, width, height, regionWidth, regionHeight, true);
    }

    /**
     * Padded byte constructor. It allocates a 3553 texture of the power-of-two size regionWidth x
     * regionHeight, then fills only a width x height block. The row offset regionHeight - height
     * puts that block against the far edge: 60 rows in 64 start at row 4, and scaleY is 60/64 =
     * 0.9375.
     */
    GlTexture(RenderContext context, Pen pen, BrushStyle style, int width, int height,
              int regionWidth, int regionHeight, byte[] sourcePixels, Pen sourcePalette) {
        super(context, 3553, pen, style, regionWidth, regionHeight);
        this.regionWidth = width;
        this.regionHeight = height;
        this.uploadBytes(0, regionHeight - height, width, height, sourcePixels,
                sourcePalette, 0, 0, true);
        // The casts make this float division; integer division would give 0 whenever the used size
        // is smaller than the padded size.
        this.scaleX = (float) width / regionWidth;
        this.scaleY = (float) height / regionHeight;
        this.unscaled = false;
        this.fullTexture = true;
        this.setWrapping(false, false);
    }

    /**
     * Same decision as newByteTexture; only the byte arguments passed to isPowerOfTwo differ.
     */
    static GlTexture newIntTextureChecked(RenderContext context, Pen pen, BrushStyle style,
                                          int width, int height, boolean preserveAlpha, byte[] sourcePixels, Pen sourcePalette) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -35) && CacheUpdater.isPowerOfTwo(height, (byte) -16))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, pen, style, width, height,
                        preserveAlpha, sourcePixels, sourcePalette);
            }
            return new GlTexture(context, pen, style, width, height, Flags.nextPowerOfTwo(width, (byte) 0),
                    Flags.nextPowerOfTwo(height, (byte) 0), sourcePixels, sourcePalette);
        }
        return new GlTexture(context, 3553, pen, style, width, height,
                preserveAlpha, sourcePixels, sourcePalette);
    }

    /**
     * Exact-size byte constructor. The int after context is passed to the superclass as the
     * target, which the factories supply as 3553 or 34037. For 34037 the scale fields hold the
     * pixel size, so a 100x60 texture gets scaleX 100 and scaleY 60. Otherwise both scales are 1
     * and unscaled is set.
     */
    GlTexture(RenderContext context, int regionHeight, Pen pen, BrushStyle style, int width,
              int height, boolean preserveAlpha, byte[] sourcePixels, Pen sourcePalette) {
        super(context, regionHeight, pen, style, width, height, preserveAlpha,
                sourcePixels, sourcePalette, true);
        this.regionWidth = width;
        this.regionHeight = height;
        if (this.target == 34037) {
            this.scaleX = (float) width;
            this.scaleY = (float) height;
            this.unscaled = false;
        } else {
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
            this.unscaled = true;
        }
        this.fullTexture = false;
    }

    /**
     * Exact-size region constructor. The int after context is the target. width, height, scaleX
     * and scaleY all go to the superclass, and the region fields take scaleX and scaleY, which the
     * factories supply as regionWidth and regionHeight.
     */
    GlTexture(RenderContext context, int regionHeight, int width, int height,
              int scaleX, int scaleY, boolean unscaled) {
        // The scale for target 34037 is the region size here, not width and height.
        super(context, regionHeight, width, height, scaleX, scaleY);
        this.regionWidth = scaleX;
        this.regionHeight = scaleY;
        if (this.target == 34037) {
            this.scaleX = (float) scaleX;
            this.scaleY = (float) scaleY;
            this.unscaled = false;
        } else {
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
            this.unscaled = true;
        }

        this.fullTexture = false;
    }

    /**
     * Padded constructor with pen and style that uploads no pixels; it only sets the storage size
     * and the used fraction, for example 0.78125 by 0.9375 for 100x60 in 128x64.
     */
    GlTexture(RenderContext context, Pen pen, BrushStyle style,
              int width, int height, int regionWidth, int regionHeight) {
        super(context, 3553, pen, style, regionWidth, regionHeight);
        this.regionWidth = width;
        this.regionHeight = height;
        this.scaleX = (float) width / regionWidth;
        this.scaleY = (float) height / regionHeight;
        this.unscaled = false;
        this.fullTexture = true;
        this.setWrapping(false, false);
    }

    /**
     * Padded int-pixel constructor. It uses Pen.DEFAULT and BrushStyle.DEFAULT and places the
     * block at the same row offset as the byte version.
     */
    GlTexture(RenderContext context, int width, int height, int regionWidth,
              int regionHeight, int[] sourcePixels) {
        super(context, 3553, Pen.DEFAULT, BrushStyle.DEFAULT, regionWidth, regionHeight);
        this.regionWidth = width;
        this.regionHeight = height;
        this.uploadPixels(0, regionHeight - height, width,
                height, sourcePixels, 0, 0, true);
        this.scaleX = (float) width / regionWidth;
        this.scaleY = (float) height / regionHeight;
        this.unscaled = false;
        this.fullTexture = true;
        this.setWrapping(false, false);
    }

    /**
     * Same decision as newTextureFromPixels. The last two ints reach the exact-size constructors
     * in the sourceX and sourceStride positions.
     */
    static GlTexture newIntTextureAlt(RenderContext context, int width, int height,
                                      boolean preserveAlpha, int[] sourcePalette, int width2, int height2) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -53) && CacheUpdater.isPowerOfTwo(height, (byte) -105))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, width, height,
                        preserveAlpha, sourcePalette, width2, height2);
            }
            return new GlTexture(context, width, height, Flags.nextPowerOfTwo(width, (byte) 0), Flags.nextPowerOfTwo(height, (byte) 0), sourcePalette);
        }
        return new GlTexture(context, 3553, width, height,
                preserveAlpha, sourcePalette, width2, height2);
    }

    /**
     * Padded region constructor. The superclass receives width and height plus the power-of-two
     * sizes, the region fields keep the requested region size, and each scale is region size over
     * padded size.
     */
    GlTexture(RenderContext context, int width, int height, int paddedWidth, int paddedHeight,
              int scaleX, int scaleY, boolean flag) {
        super(context, 3553, width, height, scaleX, scaleY);
        this.regionWidth = paddedWidth;
        this.regionHeight = paddedHeight;
        this.scaleX = (float) paddedWidth / scaleX;
        this.scaleY = (float) paddedHeight / scaleY;
        this.unscaled = false;
        this.fullTexture = true;
        this.setWrapping(false, false);
    }

    /**
     * Exact-size constructor with no pixel data. The int after context is the target passed to the
     * superclass, and the region fields equal the allocated size.
     */
    GlTexture(RenderContext context, int width, Pen pen, BrushStyle style,
              int regionWidth, int regionHeight) {
        super(context, width, pen, style, regionWidth, regionHeight);
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        if (this.target == 34037) {
            this.scaleX = (float) regionWidth;
            this.scaleY = (float) regionHeight;
            this.unscaled = false;
        } else {
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
            this.unscaled = true;
        }

        this.fullTexture = false;
    }

    /**
     * Padded textures always forward false, so smoothing can only be turned on for exact-size
     * textures.
     */
    @Override
    void setSmoothing(boolean enabled) {
        super.setSmoothing(enabled && !this.fullTexture);
    }

    /**
     * Empty texture built from pen and style and sized by regionWidth and regionHeight, with the
     * same branching as newTexture.
     */
    static GlTexture newSizedTexture(RenderContext context, Pen pen, BrushStyle style,
                                     int regionWidth, int regionHeight) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(regionWidth, (byte) -42) && CacheUpdater.isPowerOfTwo(regionHeight, (byte) -77))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, pen, style, regionWidth, regionHeight);
            }
            return new GlTexture(context, pen, style, regionWidth, regionHeight,
                    Flags.nextPowerOfTwo(regionWidth, (byte) 0), Flags.nextPowerOfTwo(regionHeight, (byte) 0));
        }
        return new GlTexture(context, 3553, pen, style, regionWidth, regionHeight);
    }

    /**
     * Same decision and constructors as newSizedTexture.
     */
    static GlTexture newSizedTextureChecked(RenderContext context, Pen pen, BrushStyle style,
                                            int regionWidth, int regionHeight) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(regionWidth, (byte) -74) && CacheUpdater.isPowerOfTwo(regionHeight, (byte) 3))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, pen, style, regionWidth, regionHeight);
            }
            return new GlTexture(context, pen, style, regionWidth, regionHeight,
                    Flags.nextPowerOfTwo(regionWidth, (byte) 0), Flags.nextPowerOfTwo(regionHeight, (byte) 0));
        }
        return new GlTexture(context, 3553, pen, style, regionWidth, regionHeight);
    }

    /**
     * Same decision and constructors as newIntTextureAlt.
     */
    static GlTexture newIntTextureWithFlag(RenderContext context, int width, int height,
                                           boolean preserveAlpha, int[] sourcePalette, int width2, int height2) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -72) && CacheUpdater.isPowerOfTwo(height, (byte) -97))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, width, height,
                        preserveAlpha, sourcePalette, width2, height2);
            }
            return new GlTexture(context, width, height, Flags.nextPowerOfTwo(width, (byte) 0), Flags.nextPowerOfTwo(height, (byte) 0), sourcePalette);
        }
        return new GlTexture(context, 3553, width, height,
                preserveAlpha, sourcePalette, width2, height2);
    }

    /**
     * Exact-size int-pixel constructor. The pixel array, sourceX and sourceStride go straight to
     * the superclass, and the scale fields follow the same 34037 rule as the other exact-size
     * constructors.
     */
    GlTexture(RenderContext context, int regionHeight, int width, int height, boolean preserveAlpha,
              int[] sourcePixels, int sourceX, int sourceStride) {
        super(context, regionHeight, width, height, preserveAlpha, sourcePixels,
                sourceX, sourceStride, true);
        this.regionWidth = width;
        this.regionHeight = height;
        if (this.target == 34037) {
            this.scaleX = (float) width;
            this.scaleY = (float) height;
            this.unscaled = false;
        } else {
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
            this.unscaled = true;
        }

        this.fullTexture = false;
    }

    /**
     * Same decision and constructors as newIntTextureAlt.
     */
    static GlTexture newIntTexture(RenderContext context, int width, int height,
                                   boolean preserveAlpha, int[] sourcePalette, int width2, int height2) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -15) && CacheUpdater.isPowerOfTwo(height, (byte) -18))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, width, height,
                        preserveAlpha, sourcePalette, width2, height2);
            }
            return new GlTexture(context, width, height, Flags.nextPowerOfTwo(width, (byte) 0), Flags.nextPowerOfTwo(height, (byte) 0), sourcePalette);
        }
        return new GlTexture(context, 3553, width, height,
                preserveAlpha, sourcePalette, width2, height2);
    }

    /**
     * Same decision and constructors as newTextureFromPixels, taking int pixels despite its name.
     */
    static GlTexture newTiledByteTexture(RenderContext context, int width, int height,
                                         boolean preserveAlpha, int[] sourcePixels, int sourceX, int sourceStride) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -33) && CacheUpdater.isPowerOfTwo(height, (byte) -23))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, width, height,
                        preserveAlpha, sourcePixels, sourceX, sourceStride);
            }
            return new GlTexture(context, width, height, Flags.nextPowerOfTwo(width, (byte) 0),
                    Flags.nextPowerOfTwo(height, (byte) 0), sourcePixels);
        }
        return new GlTexture(context, 3553, width, height,
                preserveAlpha, sourcePixels, sourceX, sourceStride);
    }

    /**
     * Same decision and constructors as newTexture.
     */
    static GlTexture newPlainTexture(RenderContext context, Pen pen, BrushStyle style,
                                     int width, int height) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -84) && CacheUpdater.isPowerOfTwo(height, (byte) -93))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, pen, style, width, height);
            }
            return new GlTexture(context, pen, style, width, height,
                    Flags.nextPowerOfTwo(width, (byte) 0), Flags.nextPowerOfTwo(height, (byte) 0));
        }
        return new GlTexture(context, 3553, pen, style, width, height);
    }

    /**
     * The size arrives as scaleX and scaleY and the boolean as unscaled. They are passed on in the
     * width, height and preserveAlpha positions, so the stored scale is computed as in the other
     * byte factories.
     */
    static GlTexture newMaskedByteTexture(RenderContext context, Pen pen, BrushStyle style,
                                          int scaleX, int scaleY, boolean unscaled, byte[] sourcePixels, Pen sourcePalette) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(scaleX, (byte) -103) && CacheUpdater.isPowerOfTwo(scaleY, (byte) -84))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, pen, style, scaleX, scaleY,
                        unscaled, sourcePixels, sourcePalette);
            }
            return new GlTexture(context, pen, style, scaleX, scaleY, Flags.nextPowerOfTwo(scaleX, (byte) 0),
                    Flags.nextPowerOfTwo(scaleY, (byte) 0), sourcePixels, sourcePalette);
        }
        return new GlTexture(context, 3553, pen, style, scaleX, scaleY,
                unscaled, sourcePixels, sourcePalette);
    }

    /**
     * Same decision and constructors as newByteTexture.
     */
    static GlTexture newAlphaByteTexture(RenderContext context, Pen pen, BrushStyle style,
                                         int width, int height, boolean preserveAlpha, byte[] sourcePixels, Pen sourcePalette) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) -99) && CacheUpdater.isPowerOfTwo(height, (byte) -19))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, pen, style, width, height,
                        preserveAlpha, sourcePixels, sourcePalette);
            }
            return new GlTexture(context, pen, style, width, height, Flags.nextPowerOfTwo(width, (byte) 0),
                    Flags.nextPowerOfTwo(height, (byte) 0), sourcePixels, sourcePalette);
        }
        return new GlTexture(context, 3553, pen, style, width, height,
                preserveAlpha, sourcePixels, sourcePalette);
    }

    /**
     * Same decision and constructors as newByteTexture.
     */
    static GlTexture newTiledByteTextureAlt(RenderContext context, Pen pen, BrushStyle style,
                                            int width, int height, boolean preserveAlpha, byte[] sourcePixels, Pen sourcePalette) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(width, (byte) 0) && CacheUpdater.isPowerOfTwo(height, (byte) -116))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, pen, style, width, height,
                        preserveAlpha, sourcePixels, sourcePalette);
            }
            return new GlTexture(context, pen, style, width, height, Flags.nextPowerOfTwo(width, (byte) 0),
                    Flags.nextPowerOfTwo(height, (byte) 0), sourcePixels, sourcePalette);
        }
        return new GlTexture(context, 3553, pen, style, width, height,
                preserveAlpha, sourcePixels, sourcePalette);
    }

    /**
     * Same decision as newRegionTexture: it tests and pads the region size, not width and height.
     */
    static GlTexture newRegionTextureChecked(RenderContext context, int width, int height,
                                             int regionWidth, int regionHeight) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(regionWidth, (byte) -106) && CacheUpdater.isPowerOfTwo(regionHeight, (byte) -36))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, width, height, regionWidth, regionHeight, true);
            }
            return new GlTexture(context, width, height, regionWidth, regionHeight, Flags.nextPowerOfTwo(regionWidth, (byte) 0),
                    Flags.nextPowerOfTwo(regionHeight, (byte) 0), true);
        }
        return new GlTexture(context, 3553, width, height, regionWidth, regionHeight, true);
    }

    /**
     * Forwards to super.setSmoothing, with enabled forced to false on padded textures.
     */
    @Override
    void setTiled(boolean enabled) {
        super.setSmoothing(enabled && !this.fullTexture);
    }

    /**
     * Same decision and constructors as newRegionTexture.
     */
    static GlTexture newRegionTextureSimple(RenderContext context, int width, int height,
                                            int regionWidth, int regionHeight) {
        if (!context.forcePowerOfTwo && !(CacheUpdater.isPowerOfTwo(regionWidth, (byte) -116) && CacheUpdater.isPowerOfTwo(regionHeight, (byte) -122))) {
            if (context.hasRectangleTextures) {
                return new GlTexture(context, 34037, width, height, regionWidth, regionHeight, true);
            }
            return new GlTexture(context, width, height, regionWidth, regionHeight, Flags.nextPowerOfTwo(regionWidth, (byte) 0),
                    Flags.nextPowerOfTwo(regionHeight, (byte) 0), true);
        }
        return new GlTexture(context, 3553, width, height, regionWidth, regionHeight, true);
    }
}
