/*
 * Implements the GfxContext drawing calls in plain Java over an int colour array and a float depth
 * array. The constructor takes hold of both palettes, then either attaches the given canvas or,
 * with no canvas, calls enqueueRegion to give itself off-screen buffers. enqueueRegion is the one
 * place where the buffers are swapped for another region, and it resets the clip each time. The
 * helpers plot, fillArea, outline, line, circle, clearBuffers and copyOut each keep to the clip or
 * the buffer bounds and combine pixels through blend, and most working overrides forward to them.
 * commitRange reaches swapBuffers, which presents the colour buffer on a CanvasRendererImpl
 * surface, and releaseResources gives the palettes back exactly once.
 */
package unnamed;

import java.awt.Canvas;

/**
 * The Java software back end: draws into an int[] colour buffer (with a float[] depth buffer beside
 * it) that a CanvasRendererImpl shows on its AWT Canvas, or into the buffers of a BindableWidget
 * framebuffer while one is pushed. AudioSource is the name the program creates it under.
 *
 * The 2D work is done for real on the buffer: clearing, the clip, filled and outlined rectangles,
 * lines (plain and dashed), circles, reading pixels back, int[] sprites (SoftwareSprite), fonts,
 * framebuffers (BindableWidget) and showing the buffer on the canvas. This is not a full renderer:
 * the 3D model and scene methods, textures and the state setters of the hardware back ends
 * are plain stand-ins here (they do nothing, or answer false, 0 or null; models are SoftwareModel,
 * which draw nothing) so that the project's code can run.
 */
public abstract class SoftwareRenderer extends GfxContext {
    /** The buffers drawing goes to: one int colour and one float depth per pixel, row by row. */
    int[] intBuffer;
    /**
     * Indexed the same way as intBuffer. clearBuffers is the only method in this class that writes
     * into it, filling it with Float.MAX_VALUE.
     */
    float[] floatBuffer;
    /** Pixels per row of those buffers, read as bufferStride * 188559039. */
    int bufferStride;
    /** Rows of those buffers. */
    int bufferHeight;
    /** The framebuffer bound on top, or null when drawing goes to the surface. */
    ScriptRunner activeLayer;
    /** The clip: drawing reaches x in [clipLeft, clipRight) and y in [clipTop, clipBottom). */
    int clipLeft;
    int clipTop;
    int clipRight;
    int clipBottom;
    /** The colour of the colourless fill and outline methods, set by setColor. */
    int currentColour = 0xffffffff;
    /**
     * Handed back by getGeometry and its siblings and replaced by setGeometry and its siblings; no
     * drawing in this class reads it.
     */
    Matrix geometry = new Matrix();
    /**
     * Kept by reference for the getMatrix and setMatrix family; no drawing in this class reads it.
     */
    Matrix4 projection = new Matrix4();
    /** The 3D viewport: left, top, right, bottom. */
    final int[] viewport = new int[4];
    /** Set once the palettes are let go: a closed back end is released again when collected (GfxContext.finalize). */
    boolean released;
    /** While a masked line is drawn: its mask (getColorRef's row spans) and the mask's origin. */
    SpanMask lineMask;
    /**
     * plot subtracts lineMaskX and lineMaskY from the pixel position before asking the mask, so
     * mask row 0 lines up with screen row lineMaskY.
     */
    int lineMaskX;
    int lineMaskY;

    SoftwareRenderer(Canvas canvas, DefinitionLoader loader, ModelSource source, int width, int height) {
        // The palette holds taken just below are given back by releaseResources, which the
        // released flag keeps to a single call.
        super(loader, source);
        try {
            // The back end holds both palettes while it lives: script ops, the colour-picker
            // widgets and map lights read ColorUtil.argbPalette with no hold of their own, and the
            // pickers' hold on the rgb palette around each cell's read would rebuild it every time.
            ColorUtil.enableLayers(true, true);
            // With a canvas, the buffers come from the canvas path instead of the else branch.
            // fillArea, line and circle return early while intBuffer is null, so drawing that
            // comes before the buffers arrive is skipped.
            if (canvas != null) {
                ensureCanvas(canvas, width, height, (byte) 0);
                attachCanvas(canvas);
            } else {
                // No canvas: draw into a buffer of its own (for drawing off screen).
                enqueueRegion(width, height, new int[width * height], new float[width * height]);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the setup is rethrown wrapped with this constructor's
            // name.
            throw ExceptionWrapper.wrapException(e, "SoftwareRenderer.<init>(" + ')');
        }
    }

    /** The framebuffer bound on top, or null. */
    ScriptRunner getActive(int guard) {
        // The guard argument is not read.
        return activeLayer;
    }

    /**
     * Only records the layer. Pointing drawing at that layer's buffers is done separately through
     * enqueueRegion.
     */
    void setActive(ScriptRunner layer) {
        activeLayer = layer;
    }

    /**
     * Points drawing at a width x height region given by a framebuffer or a canvas surface; a null
     * side leaves that buffer unset. The clip is reset to the whole region.
     */
    void enqueueRegion(int width, int height, int[] ints, float[] floats) {
        try {
            // The width is stored scaled by one constant and read back through bufferWidth, so all
            // the code below takes the row length from bufferWidth and never from bufferStride
            // directly. The stride and height must be set before the clip reset below, because
            // setClipBounds clamps against them.
            bufferStride = width * -458407617;
            bufferHeight = height;
            intBuffer = ints;
            floatBuffer = floats;
            // Resetting the clip keeps an older, larger clip from sending writes past the end of a
            // smaller buffer. For example, after a 320x240 clip, switching to a 40x30 buffer clips
            // to (0, 0)-(40, 30).
            setClipBounds(0, 0, width, height);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "SoftwareRenderer.enqueueRegion(" + ')');
        }
    }

    final int bufferWidth() {
        return bufferStride * 188559039;
    }

    /**
     * Clamps the rectangle to the buffer, with the right and bottom edges exclusive. An empty or
     * inverted result (right <= left or bottom <= top) makes every helper draw nothing, because
     * their loops and tests need left < right. For example, (-5, 10, 500, 50) on a 320x240 buffer
     * gives left 0, top 10, right 320, bottom 50.
     */
    final void setClipBounds(int x0, int y0, int x1, int y1) {
        clipLeft = Math.max(0, x0);
        clipTop = Math.max(0, y0);
        clipRight = Math.min(bufferWidth(), x1);
        clipBottom = Math.min(bufferHeight, y1);
    }

    /**
     * colour over dst: mode 1 blends by the colour's alpha, mode 2 adds the channels (saturating),
     * any other mode replaces.
     */
    static int blend(int dst, int colour, int mode) {
        // The fully opaque and fully clear cases return early, so only a partial alpha goes
        // through ColorUtil.alphaBlend, and that result is then forced opaque.
        if (mode == 1) {
            int alpha = colour >>> 24;
            if (alpha == 255)
                return colour;
            if (alpha == 0)
                return dst;
            return ColorUtil.alphaBlend(dst, colour) | 0xff000000;
        }
        if (mode == 2) {
            // The colour's alpha is ignored: each channel is summed and capped at 255, and the
            // result is opaque. For example, dst 0xff204060 plus colour 0x00f01010 gives red
            // min(255, 0x20 + 0xf0) = 0xff, green 0x50 and blue 0x70, so 0xffff5070.
            int red = Math.min(255, (dst >> 16 & 0xff) + (colour >> 16 & 0xff));
            int green = Math.min(255, (dst >> 8 & 0xff) + (colour >> 8 & 0xff));
            int blue = Math.min(255, (dst & 0xff) + (colour & 0xff));
            return 0xff000000 | red << 16 | green << 8 | blue;
        }
        // Mode 0 or any unknown mode writes the colour as given, alpha byte included.
        return colour;
    }

    /**
     * Writes a single pixel for line and the circle outline. This is the only helper that tests
     * lineMask, so draws that go through fillArea are never masked. plot does not test intBuffer
     * for null itself; line and circle do that before calling it.
     */
    final void plot(int x, int y, int colour, int mode) {
        if (x >= clipLeft && x < clipRight && y >= clipTop && y < clipBottom && (lineMask == null || lineMask.covers(x - lineMaskX, y - lineMaskY))) {
            // Row-major index x + y * width, the same layout fillArea, clearBuffers and copyOut
            // use.
            int index = x + y * bufferWidth();
            intBuffer[index] = blend(intBuffer[index], colour, mode);
        }
    }

    /** Fills the part of the rectangle inside the clip. */
    final void fillArea(int x, int y, int width, int height, int colour, int mode) {
        if (intBuffer == null)
            return;
        // Clamping both corners to the clip means that a negative size, or a rectangle wholly
        // outside the clip, leaves x1 <= x0 or y1 <= y0, and the loops do nothing. For example, x
        // = -10 with width 30 and clipLeft 0 fills columns 0 to 19.
        int x0 = Math.max(x, clipLeft);
        int y0 = Math.max(y, clipTop);
        int x1 = Math.min(x + width, clipRight);
        int y1 = Math.min(y + height, clipBottom);
        int stride = bufferWidth();
        for (int row = y0; row < y1; row++) {
            int index = row * stride + x0;
            for (int col = x0; col < x1; col++, index++)
                intBuffer[index] = blend(intBuffer[index], colour, mode);
        }
    }

    /** The one-pixel border of the rectangle. */
    final void outline(int x, int y, int width, int height, int colour, int mode) {
        // The top and bottom rows span the full width, and the side columns cover only the height
        // - 2 rows between them, so no corner is drawn twice; a double write would show in the
        // additive and alpha modes. With height 1 only the top row is drawn, because the sides get
        // height -1 and fillArea skips them. With width 1 only one column is drawn.
        if (width <= 0 || height <= 0)
            return;
        fillArea(x, y, width, 1, colour, mode);
        if (height > 1)
            fillArea(x, y + height - 1, width, 1, colour, mode);
        fillArea(x, y + 1, 1, height - 2, colour, mode);
        if (width > 1)
            fillArea(x + width - 1, y + 1, 1, height - 2, colour, mode);
    }

    /**
     * A line from (x1, y1) to (x2, y2), both ends included. With a dash length, only the steps
     * whose place in the dash + gap period (shifted by offset) falls in the dash are drawn.
     */
    final void line(int x1, int y1, int x2, int y2, int colour, int mode, int dashLength, int gapLength, int offset) {
        // Integer Bresenham with dy kept negative, so error = dx + dy weighs both axes and each
        // step moves x, y or both. For example, (0, 0) to (3, 1) gives dx 3, dy -1, starting error
        // 2, and plots (0, 0), (1, 0), (2, 1), (3, 1).
        if (intBuffer == null)
            return;
        int dx = Math.abs(x2 - x1);
        int dy = -Math.abs(y2 - y1);
        int stepX = x1 < x2 ? 1 : -1;
        int stepY = y1 < y2 ? 1 : -1;
        int error = dx + dy;
        int period = dashLength + gapLength;
        for (int step = 0;; step++) {
            // For example, dashLength 3 with gapLength 2 and offset 0 draws steps 0 to 2, skips 3
            // and 4, then repeats. A dashLength of 0 or less draws every step. When step + offset
            // is negative, Java's remainder is negative and so below any positive dashLength,
            // which means such steps are drawn.
            if (dashLength <= 0 || period <= 0 || (step + offset) % period < dashLength)
                plot(x1, y1, colour, mode);
            // The end test comes after the plot, so both end points are drawn and a zero-length
            // line plots exactly one pixel.
            if (x1 == x2 && y1 == y2)
                break;
            int twice = 2 * error;
            if (twice >= dy) {
                error += dy;
                x1 += stepX;
            }
            if (twice <= dx) {
                error += dx;
                y1 += stepY;
            }
        }
    }

    /** A circle of the given radius about (x, y), filled or as its edge, blended by mode. */
    final void circle(int x, int y, int radius, int colour, boolean filled, int mode) {
        // For each row offset d, the half-width is floor(sqrt(r*r - d*d)). For example, radius 5
        // at d = 3 gives half 4, so the filled row spans x - 4 to x + 4. Radius 0 gives a single
        // pixel, and a negative radius draws nothing.
        if (intBuffer == null || radius < 0)
            return;
        for (int d = -radius; d <= radius; d++) {
            int half = (int) Math.sqrt((double) (radius * radius - d * d));
            if (filled) {
                fillArea(x - half, y + d, 2 * half + 1, 1, colour, mode);
            } else {
                plot(x - half, y + d, colour, mode);
                plot(x + half, y + d, colour, mode);
                // This column-wise pair mirrors the row-wise pair across the diagonal. It fills
                // the gaps near the top and bottom of the circle, where half changes by several
                // pixels from one row to the next.
                plot(x + d, y - half, colour, mode);
                plot(x + d, y + half, colour, mode);
            }
        }
    }

    /** Clears the clip area of the buffers selected by mask (1 colour, 2 depth). */
    final void clearBuffers(int mask, int colour) {
        // Only the clip area is cleared, one row at a time. The loop also requires clipLeft <
        // clipRight, so Arrays.fill is never reached with start > end, which would throw
        // IllegalArgumentException. Depth is cleared to Float.MAX_VALUE, the farthest value a
        // float can hold.
        int stride = bufferWidth();
        for (int row = clipTop; clipLeft < clipRight && row < clipBottom; row++) {
            int start = row * stride + clipLeft;
            int end = row * stride + clipRight;
            if ((mask & 1) != 0 && intBuffer != null)
                java.util.Arrays.fill(intBuffer, start, end, colour);
            if ((mask & 2) != 0 && floatBuffer != null)
                java.util.Arrays.fill(floatBuffer, start, end, Float.MAX_VALUE);
        }
    }

    /**
     * A sprite from a decoded sprite frame (SpriteDecoder2): palette entry 0 is transparent, and
     * the frame's alpha, when it has one and alpha is asked for, makes an alpha sprite. A frame of
     * another kind gives null.
     */
    final Sprite2 spriteFromFrame(BitBuffer2 buffer, boolean alpha) {
        // The buffer is tested against the two frame kinds this method reads: FrameImage holds
        // ARGB values and FrameHeader holds palette indices.
        Object frame = buffer;
        if (frame instanceof FrameImage) {
            // ARGB frame: 0 is transparent; without alpha the top byte is dropped and black kept as 1.
            FrameImage image = (FrameImage) frame;
            int[] pixels = new int[image.width * image.height];
            for (int i = 0; i < pixels.length; i++) {
                int argb = image.argb(i);
                if (argb == 0)
                    continue;
                int rgb = argb & 0xffffff;
                // For example, with alpha off, 0x80000000 becomes 1 (black kept, top byte dropped)
                // and 0xff123456 becomes 0x123456. With alpha on, the ARGB value is kept as it is.
                pixels[i] = alpha ? argb : (rgb == 0 ? 1 : rgb);
            }
            SoftwareSprite sprite = new SoftwareSprite(this, pixels, image.width, image.height, alpha);
            sprite.setPadding(image.offsetX, image.offsetY, image.offsetRight, image.offsetBottom);
            return sprite;
        }
        if (!(frame instanceof FrameHeader))
            return null;
        FrameHeader header = (FrameHeader) frame;
        // Alpha is used only when it is asked for and the frame has an alpha plane. The sprite is
        // built with withAlpha, not alpha, so a frame with no alpha plane gives an alpha-less
        // sprite even when alpha was asked.
        boolean withAlpha = alpha && header.alpha != null;
        int[] pixels = new int[header.width * header.height];
        for (int i = 0; i < pixels.length; i++) {
            // Index 0 leaves the pixel at 0. Any other index looks up the palette, and the palette
            // entry's top byte is dropped.
            int index = header.indices[i] & 0xff;
            if (index == 0)
                continue;
            int rgb = header.palette[index] & 0xffffff;
            if (withAlpha)
                pixels[i] = (header.alpha[i] & 0xff) << 24 | rgb;
            else
                // 0 marks a transparent pixel in a sprite without alpha, so black is kept as 1.
                pixels[i] = rgb == 0 ? 1 : rgb;
        }
        SoftwareSprite sprite = new SoftwareSprite(this, pixels, header.width, header.height, withAlpha);
        sprite.setPadding(header.offsetX, header.offsetY, header.offsetRight, header.offsetBottom);
        return sprite;
    }

    /** A copy of the width x height area at (x, y); pixels outside the buffer read as 0. */
    final int[] copyOut(int x, int y, int width, int height) {
        // Rows and columns outside the buffer stay 0 in the result instead of failing, so a region
        // partly off screen still gives a full width x height array. With no colour buffer the
        // whole result is 0.
        int[] result = new int[width * height];
        int stride = bufferWidth();
        for (int row = 0; row < height; row++) {
            int sourceY = y + row;
            if (sourceY < 0 || sourceY >= bufferHeight || intBuffer == null)
                continue;
            for (int col = 0; col < width; col++) {
                int sourceX = x + col;
                if (sourceX >= 0 && sourceX < stride)
                    result[row * width + col] = intBuffer[sourceY * stride + sourceX];
            }
        }
        return result;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void fillRegion(int x, int y, int width, int height, int color, int mode) {
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public CacheRequest getTransform() {
        return null;
    }

    /**
     * start and end are not read; the call only asks swapBuffers to present the buffer.
     */
    @Override
    void commitRange(int start, int end) throws RenderException {
        // Shows what was drawn (see GfxContext.flushBuffered).
        swapBuffers();
    }

    @Override
    public int[] readPixels(int x, int y, int width, int height) {
        return copyOut(x, y, width, height);
    }

    @Override
    public Helpers blendVec(Helpers from, Helpers to, float amount, Helpers result) {
        return null;
    }

    @Override
    void releaseResources() {
        // The flag makes a second call do nothing, so the enableLayers(true, true) hold from the
        // constructor is given back once.
        if (!this.released) {
            ColorUtil.releaseLayers(true, true);
            this.released = true;
        }
    }

    @Override
    public void setAntialias(boolean enabled) {
    }

    @Override
    public void bindTexture(PacketUtil texture) {
    }

    @Override
    public void flush() {
    }

    /** Clears the buffers selected by mask to colour, as clear (MapRenderer's minimap builders). */
    @Override
    public void setRenderState(int mask, int colour) {
        clear(mask, colour);
    }

    @Override
    public void setClip(int x0, int y0, int x1, int y1) {
        setClipBounds(x0, y0, x1, y1);
    }

    @Override
    public void drawThickLine(int x1, int y1, int x2, int y2, int colour, int width, int mode) {
        // The line is drawn width times, shifted across its direction.
        int half = width / 2;
        // For width 3, half is 1 and the offsets are -1, 0 and 1. For width 4 they run from -2 to
        // 1, one more copy above or left than below or right. A steep line is shifted in x and a
        // shallow one in y. A width of 0 or less draws nothing.
        boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
        for (int offset = -half; offset < width - half; offset++) {
            if (steep)
                line(x1 + offset, y1, x2 + offset, y2, colour, mode, 0, 0, 0);
            else
                line(x1, y1 + offset, x2, y2 + offset, colour, mode, 0, 0, 0);
        }
    }

    @Override
    public void fillOverlay(int x, int y, int width, int height, int colour, byte guard) {
        // Always blends by the colour's alpha (mode 1); the guard byte is not read.
        fillArea(x, y, width, height, colour, 1);
    }

    /** 3D stand-in: no 3D drawing here, so the viewport is only kept. */
    @Override
    public void setViewport(int x0, int y0, int x1, int y1) {
        // Only stored; nothing in this class reads the viewport back.
        viewport[0] = x0;
        viewport[1] = y0;
        viewport[2] = x1;
        viewport[3] = y1;
    }

    /** This back end has no post-processing effects. */
    @Override
    public boolean isPostProcessing() {
        return false;
    }

    @Override
    public void resolvePostProcessing() {
    }

    /** 3D stand-ins: the software back end keeps no depth or primitive state. */
    @Override
    public void setDepthWrite(boolean enabled) {
    }

    @Override
    public void setDepthBuffer(boolean enabled) {
    }

    @Override
    public void setDrawMode(int mode, int flags) {
    }

    /**
     * Always true: this back end's buffer keeps the last frame, and the loading scenes draw their
     * status and percent lines (OverlayRenderer, Widget2) on every frame over what is there, so
     * only a whole frame takes the old text away.
     */
    @Override
    public boolean needsRedraw() {
        return true;
    }

    @Override
    public void saveClip(int[] clip) {
        // Writes left, top, right, bottom into clip[0] to clip[3], so the array needs at least
        // four slots. Passing the same four values to setClip restores the clip, since setClip
        // takes the same exclusive edges.
        clip[0] = clipLeft;
        clip[1] = clipTop;
        clip[2] = clipRight;
        clip[3] = clipBottom;
    }

    @Override
    public void resetClip() {
        // Clip back to the whole of the current buffer; after this, hasClip answers false.
        setClipBounds(0, 0, bufferWidth(), bufferHeight);
    }

    @Override
    public void narrowClip(int x0, int y0, int x1, int y1) {
        // Intersects the new rectangle with the current clip, so nested clips can only shrink it.
        // For example, current (0, 0)-(320, 240) narrowed by (100, -20, 400, 50) gives (100,
        // 0)-(320, 50).
        setClipBounds(Math.max(x0, clipLeft), Math.max(y0, clipTop), Math.min(x1, clipRight), Math.min(y1, clipBottom));
    }

    @Override
    public void clear(int mask, int colour) {
        clearBuffers(mask, colour);
    }

    @Override
    public void setDepthTest(boolean enabled) {
    }

    /**
     * A new matrix on every call; the renderer keeps no reference to it.
     */
    @Override
    public Matrix createMatrix() {
        return new Matrix();
    }

    @Override
    public int getLightDetail() {
        return 0;
    }

    @Override
    public void drawDashedLine(int x1, int y1, int x2, int y2, int colour, int width, int dashLength, int gapLength, int offset) {
        // Always blends by alpha (mode 1). The width is not read, so dashed lines are one pixel
        // wide.
        line(x1, y1, x2, y2, colour, 1, dashLength, gapLength, offset);
    }

    @Override
    public void drawDashedLineMasked(int x1, int y1, int x2, int y2, int colour, int width, Bitmap mask, int maskX, int maskY, int dashLength, int gapLength, int offset) {
        // The mask lives in fields only for the length of this one line, because plot reads it
        // there. Clearing it afterwards keeps later plots, such as circle outlines and other
        // lines, from being masked. The cast requires a SpanMask, the kind getColorRef makes.
        lineMask = (SpanMask) mask;
        lineMaskX = maskX;
        lineMaskY = maskY;
        line(x1, y1, x2, y2, colour, 1, dashLength, gapLength, offset);
        lineMask = null;
    }

    @Override
    public void drawWideLineMasked(int x1, int y1, int x2, int y2, int colour, int width, Bitmap mask, int maskX, int maskY) {
        // With no dash (length 0), every step is drawn; the width is passed along but not read.
        drawDashedLineMasked(x1, y1, x2, y2, colour, width, mask, maskX, maskY, 0, 0, 0);
    }

    @Override
    public void fillMask(int colour, Bitmap mask, int x, int y) {
        // Row r fills widths[r] pixels from x + starts[r] on screen row y + r, alpha-blended. For
        // example, starts {2, 1} and widths {3, 5} at (10, 20) fill columns 12 to 14 on row 20 and
        // 11 to 15 on row 21.
        SpanMask spans = (SpanMask) mask;
        for (int row = 0; row < spans.starts.length; row++)
            fillArea(x + spans.starts[row], y + row, spans.widths[row], 1, colour, 1);
    }

    @Override
    public boolean isPaintable() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isSoftware() {
        return true;
    }

    @Override
    public int[] readRegion(int x, int y, int width, int height) {
        return copyOut(x, y, width, height);
    }

    @Override
    public void addListener(RenderListener renderlistener) {
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public void drawGlyphs(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY, int sourceX, int sourceY, int flags) {
    }

    @Override
    public String describe() {
        // The same name is answered by describeAlt, describeB and describeC.
        return "Pure Java";
    }

    @Override
    public void drawTriangle(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
    }

    @Override
    public ImageUtil makeColor(int[] values) {
        return null;
    }

    @Override
    public void clipRect(int x, int y, int width, int height) {
        // The width and height form of narrowClip: the rectangle is intersected with the current
        // clip, never widened beyond it.
        setClipBounds(Math.max(x, clipLeft), Math.max(y, clipTop), Math.min(x + width, clipRight), Math.min(y + height, clipBottom));
    }

    @Override
    public boolean isFocused() {
        return false;
    }

    @Override
    CanvasSurface createCanvasState(Canvas canvas, int width, int height) {
        // A new CanvasRendererImpl is made on every call; getStateFor and the getStateAlt calls
        // make one the same way.
        return new CanvasRendererImpl(this, canvas, width, height);
    }

    @Override
    public BindableBase getTopLayer() {
        // Reads the top of GfxContext's layer stack through layerDepth scaled by its constant. A
        // negative result means no layer is pushed, and the answer is null; getLayerAlt answers
        // the same way.
        return layerDepth * 1461927177 >= 0 ? layerStack[layerDepth * 1461927177] : null;
    }

    /**
     * The pen, style and flags are not read; only the size decides the buffer.
     */
    @Override
    public Brush createPen(int width, int height, Pen pen, BrushStyle style, int flags) {
        // A colour buffer of width x height for a framebuffer.
        return new SelectionData(width, height);
    }

    @Override
    public void beginFrame() {
    }

    @Override
    public void setQuality(int quality) {
    }

    @Override
    public int[] sampleArea(int x, int y, int width, int height) {
        return copyOut(x, y, width, height);
    }

    @Override
    public void endFrame() {
    }

    @Override
    void applyMatrix(float x, float y, float z, float angle, float scaleX, float scaleY) {
    }

    @Override
    public Brush createPenAlt(int width, int height, Pen pen, BrushStyle style, int flags) {
        return null;
    }

    @Override
    public void moveOrigin(float x, float y) {
    }

    /** Puts the clip back to the whole buffer: the end of the clips set by fillRect (LoginHandler). */
    @Override
    public void reset() {
        resetClip();
    }

    /** Clips to (x0, y0) up to (x1, y1), edges as setClip: LoginHandler passes the console's columns so. */
    @Override
    public void fillRect(int x0, int y0, int x1, int y1) {
        setClipBounds(x0, y0, x1, y1);
    }

    @Override
    public void strokeRect(int x, int y, int width, int height) {
        // Uses the colour from setColor in replace mode 0. setColor always makes that colour
        // opaque, so the outline overwrites what is under it.
        outline(x, y, width, height, currentColour, 0);
    }

    @Override
    public void setPalette(int[] palette) {
    }

    /** Clears the buffers selected by mask to colour, as clear (SpriteGroup's sky with a model, ToggleState4). */
    @Override
    public void setSize(int mask, int colour) {
        clear(mask, colour);
    }

    @Override
    public void drawPoint(int x, int y, int width, int height) {
        // Fills the width x height rectangle at (x, y) with currentColour in replace mode 0,
        // clipped like any fill.
        fillArea(x, y, width, height, currentColour, 0);
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public boolean hasClip() {
        // True when any edge lies inside the buffer, so true after any clip smaller than the whole
        // buffer and false after resetClip.
        return clipLeft > 0 || clipTop > 0 || clipRight < bufferWidth() || clipBottom < bufferHeight;
    }

    @Override
    public void drawPolygon(int x, int y, int width, int height, int color, int mode) {
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public void drawPath(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
    }

    @Override
    public RenderPass createPass(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag) {
        // Every call makes a new pass bound to this renderer; createPassA, createPassB and
        // createPassC all come here.
        return new RenderPass(this, datastream, buffers, flag) {
        };
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    /** A vertical line of length pixels down from (x, y) (GfxContext.drawBatchD: the minimap's west and east walls). */
    @Override
    void drawBatch(int x, int y, int length, int colour, int mode) {
        // The end point y + length - 1 is included, so length 1 draws one pixel and length 10
        // draws rows y to y + 9.
        line(x, y, x, y + length - 1, colour, mode, 0, 0, 0);
    }

    @Override
    public Sprite2 getPixelBuffer(int width, int height, boolean alpha, boolean mipmap) {
        // A new blank sprite whose pixels are all 0, which a sprite without alpha treats as
        // transparent. mipmap is not read.
        return new SoftwareSprite(this, new int[width * height], width, height, alpha);
    }

    @Override
    public void drawImage(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
    }

    @Override
    public void drawTile(int x, int y, int width, int height, int color, int mode, int sourceX, int sourceY, int flags) {
    }

    @Override
    public void drawSprite(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY, int sourceX, int sourceY, int flags) {
    }

    @Override
    public int hashPixels(int x, int y, int width, int height, int color, int mode) {
        return 0;
    }

    @Override
    public Model openCursor(ModelBuilder builder, int x, int y, int width, int height) {
        // The model keeps x as its flags; the builder and the other coordinates are not read.
        // openCursorA, openCursorB and openCursorC do the same.
        return new SoftwareModel(x);
    }

    @Override
    public void finish() {
    }

    @Override
    public PacketUtil getTexture(int id) {
        return null;
    }

    @Override
    public void releaseTexture(PacketUtil texture) {
    }

    @Override
    public Sprite2 getBufferImpl(int width, int height, boolean alpha, boolean mipmap) {
        return new SoftwareSprite(this, new int[width * height], width, height, alpha);
    }

    @Override
    public Sprite2 getBufferFromArray(int[] pixels, int offset, int stride, int width, int height, boolean alpha) {
        // Copies width pixels from each source row, and stride 0 means packed rows (stride =
        // width). For example, offset 5, stride 10 and width 4 copy pixels[15] to pixels[18] for
        // row 1. Because the pixels are copied, later writes to the source do not reach the
        // sprite.
        int[] copy = new int[width * height];
        if (stride == 0)
            stride = width;
        for (int row = 0; row < height; row++)
            System.arraycopy(pixels, offset + row * stride, copy, row * width, width);
        return new SoftwareSprite(this, copy, width, height, alpha);
    }

    @Override
    public Lifecycle getSpan(int start, int end) {
        // A depth buffer of start x end (see GfxContext.createDepthBuffer).
        return new ModelData2(start, end);
    }

    /**
     * A sprite's mask (EntityState.getSpriteMask): its row starts and widths, which fillMask fills;
     * the masked lines and sprite draws are clipped to it. Null here would leave every masked
     * widget (minimap, compass) undrawn.
     */
    @Override
    public Bitmap getColorRef(int width, int height, int[] pixels, int[] palette) {
        // The pixels array becomes the row starts and palette the row widths, both kept by
        // reference, so the mask has one row per entry of pixels. width and height are not read.
        return new SpanMask(pixels, palette);
    }

    /** Row y of the mask covers widths[y] pixels from starts[y]. */
    static final class SpanMask extends Bitmap {
        final int[] starts, widths;

        SpanMask(int[] starts, int[] widths) {
            this.starts = starts;
            this.widths = widths;
        }

        /**
         * Rows outside the arrays answer false, so a point above or below the mask is never drawn.
         * For example, starts[2] = 4 with widths[2] = 3 covers x 4 to 6 on row 2.
         */
        boolean covers(int x, int y) {
            return y >= 0 && y < starts.length && x >= starts[y] && x < starts[y] + widths[y];
        }
    }

    @Override
    public Sprite2 getRegionBuffer(int x, int y, int width, int height, boolean alpha) {
        // The sprite takes a copy of the area through copyOut, so later drawing into the buffer
        // does not change it.
        return new SoftwareSprite(this, copyOut(x, y, width, height), width, height, alpha);
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    boolean tryPaint(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds) {
        return false;
    }

    @Override
    public Sprite2 getOffscreen(int width, int height, boolean alpha, boolean mipmap) {
        return new SoftwareSprite(this, new int[width * height], width, height, alpha);
    }

    @Override
    public Bitmap getColorRefArray(int width, int height, int[] pixels, int[] palette) {
        return null;
    }

    @Override
    public void setColorRef(int index, Bitmap bitmap, int x, int y) {
        // The index argument is used as the fill colour.
        fillMask(index, bitmap, x, y);
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void unlock() {
    }

    @Override
    public Matrix getGeometry() {
        return geometry;
    }

    @Override
    public void setStyle(int style) {
    }

    @Override
    public void drawEllipse(float x, float y, float width, float height, float angle) {
    }

    @Override
    public int getCellWidth(int column, int row) {
        // Answered by GfxContext's getMissingFlags, and getCellHeight by combineFlags, with the
        // same column and row.
        return this.getMissingFlags(column, row);
    }

    @Override
    public int getCellHeight(int column, int row) {
        return this.combineFlags(column, row);
    }

    @Override
    public SampledGrid createRaster(int width, int height, int[][] values, int[][] masks, int x, int y, int z) {
        // x is passed on as the tile size; masks, y and z are not read.
        return new SoftwareGround(width, height, x, values);
    }

    @Override
    public void removeListener(RenderListener renderlistener) {
    }

    @Override
    public int hitTest(int x, int y, int width, int height, int offsetX, int offsetY) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void setMatrix(Matrix4 matrix4x4) {
        // Keeps the reference rather than a copy, so later changes to the passed matrix show
        // through getMatrix and its siblings.
        projection = matrix4x4;
    }

    @Override
    public Matrix4 getMatrix() {
        return projection;
    }

    @Override
    public void setAlpha(float alpha) {
    }

    @Override
    public void setTransform6(int index, float x, float y, float z, float w, float scale) {
    }

    @Override
    public void setBlendMode(int mode) {
    }

    @Override
    public void setColor(int red, int green, int blue) {
        // Each channel is masked to 8 bits and alpha is forced to 255. For example, setColor(300,
        // 0, 10) gives 0xff2c000a, since 300 & 0xff is 0x2c.
        currentColour = 0xff000000 | (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public Helpers getGlyph(int index) {
        return null;
    }

    @Override
    public void drawTextured(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
    }

    @Override
    public void setVertex(Helpers helpers) {
    }

    @Override
    public void readColors(int[] colors) {
    }

    @Override
    public void drawGradient(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY, int sourceX, int sourceY, int flags) {
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void setLineWidth(int width, int height, int mode) {
    }

    @Override
    public ImageUtil fromColors(int[] colors) {
        return null;
    }

    @Override
    public boolean isFilled() {
        return false;
    }

    @Override
    public boolean isBlank() {
        return false;
    }

    @Override
    public void clearState() {
    }

    @Override
    public boolean isBuffered() {
        return false;
    }

    @Override
    void translateRaw(float x, float y, float z, float angle, float scaleX, float scaleY) {
    }

    @Override
    public void addCallback(int index, ItemKey key) {
    }

    @Override
    public void removeCallback(int index, ItemKey key) {
    }

    @Override
    public void resetTransform() {
    }

    @Override
    public void transformPoint(float x, float y, float z, float[] out) {
    }

    @Override
    public void inverseTransform(float x, float y, float z, float[] out) {
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public void setReversed(boolean reversed) {
    }

    @Override
    public boolean isReversed() {
        return false;
    }

    @Override
    public void setScissor(int x, int y, int width, int height) {
        // Unlike clipRect, this replaces the clip instead of intersecting with it; it is clamped
        // only to the buffer.
        setClipBounds(x, y, x + width, y + height);
    }

    @Override
    public CacheRequest getClip() {
        return null;
    }

    @Override
    public CacheRequest getBounds() {
        return null;
    }

    @Override
    void moveTo(int x, int y) throws RenderException {
    }

    @Override
    void lineTo(int x, int y) throws RenderException {
    }

    @Override
    public void clipTo(Matrix matrix, ClipShape shape, Bounds2 bounds) {
    }

    @Override
    void closePath() {
    }

    @Override
    void strokePath() {
    }

    @Override
    public void setJoin(int join) {
    }

    @Override
    public void setGeometry(Matrix matrix) {
        // Keeps the reference, so getGeometry and its siblings return the very matrix passed in.
        geometry = matrix;
    }

    @Override
    public void setCap(int cap) {
    }

    @Override
    public int getLineCount() {
        return 0;
    }

    @Override
    public Model openCursorA(ModelBuilder builder, int x, int y, int width, int height) {
        return new SoftwareModel(x);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    void seekTo(int x, int y) throws RenderException {
    }

    @Override
    public boolean isMapped() {
        return false;
    }

    @Override
    public void writeColors(int[] colors) {
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public Lifecycle getSpanAt(int start, int end) {
        return null;
    }

    @Override
    public boolean isStopped() {
        return false;
    }

    @Override
    public boolean isOverlapping() {
        return false;
    }

    @Override
    public boolean isCompact() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isHovered() {
        return false;
    }

    /** A line from (x1, y1) to (x2, y2) (GfxContext.drawOval: the minimap's diagonal walls pass both ends). */
    @Override
    public void drawLayer(int x1, int y1, int x2, int y2, int color, int mode) {
        line(x1, y1, x2, y2, color, mode, 0, 0, 0);
    }

    @Override
    public void setLayer(int layer) {
    }

    @Override
    public boolean isDrawable() {
        return true;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public void applyMatrix4(Matrix4 matrix4x4) {
    }

    @Override
    public void setFlipped(boolean flipped) {
    }

    @Override
    CanvasSurface getStateFor(Canvas canvas, int width, int height) {
        return new CanvasRendererImpl(this, canvas, width, height);
    }

    @Override
    public Lifecycle getSpanAt2(int start, int end, int step) {
        return null;
    }

    @Override
    CanvasSurface getStateAlt(Canvas canvas, int width, int height) {
        return new CanvasRendererImpl(this, canvas, width, height);
    }

    @Override
    CanvasSurface getStateAlt2(Canvas canvas, int width, int height) {
        return new CanvasRendererImpl(this, canvas, width, height);
    }

    @Override
    public void finishPass() {
    }

    @Override
    public void flushFrame() {
    }

    @Override
    public void drawTriangleAlt(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void drawPixels(int x, int y, int width, int height) {
    }

    @Override
    public void drawRegion(int x, int y, int width, int height) {
    }

    @Override
    public void drawCircle(int x, int y, int radius, int color) {
        // Outline in replace mode 0. strokeCircle is the same call, and fillCircle and fillArc
        // fill in mode 0.
        circle(x, y, radius, color, false, 0);
    }

    @Override
    public void translateWorld(float x, float y) {
    }

    @Override
    public Matrix getImageBuffer() {
        return geometry;
    }

    @Override
    public void swapBuffers() {
        // Only a CanvasRendererImpl surface is presented. While drawing off screen, or with any
        // other surface, the call does nothing.
        if (currentSurface instanceof CanvasRendererImpl)
            ((CanvasRendererImpl) currentSurface).present();
    }

    @Override
    public void fillCircle(int x, int y, int radius, int color) {
        circle(x, y, radius, color, true, 0);
    }

    @Override
    public void strokeCircle(int x, int y, int radius, int color) {
        circle(x, y, radius, color, false, 0);
    }

    @Override
    public void fillArc(int x, int y, int radius, int color) {
        circle(x, y, radius, color, true, 0);
    }

    @Override
    public void uploadInts(int[] values) {
    }

    @Override
    public void clipGeometry(Matrix matrix, ClipShape shape, Bounds2 bounds) {
    }

    @Override
    public BindableBase getRootLayer() {
        // A framebuffer of this back end (see GfxContext.createFramebuffer).
        return new BindableWidget((AudioSource) this);
    }

    @Override
    public void moveCursor(int x, int y) {
    }

    @Override
    public void scrollBy(int dx, int dy) {
    }

    @Override
    public void fillPolygon(int x, int y, int width, int height, int color, int mode) {
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public void strokePolygon(int x, int y, int width, int height, int color, int mode) {
        // The one-pixel border, so no corner is drawn twice even in the additive or alpha modes.
        outline(x, y, width, height, color, mode);
    }

    @Override
    public void fillRound(int x, int y, int width, int height, int color, int mode) {
        // The round, bevel, gradient, tile and poly fills all fill the plain rectangle through
        // fillArea in the mode given.
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public void setSmooth(boolean smooth) {
    }

    @Override
    public void fillBevel(int x, int y, int width, int height, int color, int mode) {
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void strokeBevel(int x, int y, int width, int height, int color, int mode) {
        outline(x, y, width, height, color, mode);
    }

    @Override
    public void fillGradient(int x, int y, int width, int height, int color, int mode) {
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public void setOpacity(int opacity) {
    }

    @Override
    void drawOutline(int x, int y, int width, int height, int mode) {
    }

    @Override
    void drawFrame(int x, int y, int width, int height, int mode) {
    }

    @Override
    void drawGrid(int x, int y, int width, int height, int mode) {
    }

    @Override
    void drawRuler(int x, int y, int width, int height, int mode) {
    }

    @Override
    void drawMarker(int x, int y, int width, int height, int mode) {
    }

    @Override
    public void fillTile(int x, int y, int width, int height, int color, int mode) {
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public void drawNine(int x, int y, int width, int height, int color, int mode, int sourceX, int sourceY, int flags) {
    }

    @Override
    public void drawSlice(int x, int y, int width, int height, int color, int mode, int sourceX, int sourceY, int flags) {
    }

    @Override
    public void drawMasked(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
    }

    @Override
    public Sprite2 getLightBuffer(BitBuffer2 buffer, boolean alpha) {
        // getLightBufferAlt and getLightBufferB decode the frame the same way, so all three give
        // null for a frame of another kind.
        return spriteFromFrame(buffer, alpha);
    }

    @Override
    public void drawShadow(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
    }

    @Override
    public boolean isEnabled2() {
        return false;
    }

    @Override
    public void drawHighlight(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
    }

    @Override
    public void drawOverlay(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
    }

    @Override
    public void drawBlend(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY, int sourceX, int sourceY, int flags) {
    }

    @Override
    public boolean isSynced() {
        return false;
    }

    @Override
    public void drawCross(int x, int y, int width, int height, int color, int mode, int flags) {
    }

    @Override
    public void drawArrow(int x, int y, int width, int height, int color, int mode, int flags) {
    }

    @Override
    public void drawStar(int x, int y, int width, int height, int color, int mode, int flags) {
    }

    @Override
    public int hashRegion(int x, int y, int width, int height, int color, int mode) {
        return 0;
    }

    @Override
    boolean tryPaintAt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds) {
        return false;
    }

    @Override
    boolean tryRenderAt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds) {
        return false;
    }

    @Override
    public BindableBase getLayerAlt() {
        return layerDepth * 1461927177 >= 0 ? layerStack[layerDepth * 1461927177] : null;
    }

    @Override
    public void clipGeometryAlt(Matrix matrix, ClipShape shape, Bounds2 bounds) {
    }

    @Override
    public boolean isRendering() {
        return false;
    }

    @Override
    public PacketUtil getTextureAt(int id) {
        return null;
    }

    @Override
    public void setTexture(PacketUtil texture) {
    }

    @Override
    public ImageUtil readUnits(int[] values) {
        return null;
    }

    @Override
    public Helpers getVertex(int index) {
        return null;
    }

    @Override
    public Sprite2 getBufferAlt(int width, int height, boolean alpha, boolean mipmap) {
        return new SoftwareSprite(this, new int[width * height], width, height, alpha);
    }

    @Override
    public Sprite2 getBufferFromArrayAlt(int[] pixels, int offset, int stride, int width, int height, boolean alpha) {
        // Copies the same way as getBufferFromArray, including stride 0 meaning packed rows.
        return getBufferFromArray(pixels, offset, stride, width, height, alpha);
    }

    @Override
    public Sprite2 getLightBufferAlt(BitBuffer2 buffer, boolean alpha) {
        return spriteFromFrame(buffer, alpha);
    }

    @Override
    public Sprite2 getLightBufferB(BitBuffer2 buffer, boolean alpha) {
        return spriteFromFrame(buffer, alpha);
    }

    @Override
    public Sprite2 getRegionBufferAlt(int x, int y, int width, int height, boolean alpha) {
        return new SoftwareSprite(this, copyOut(x, y, width, height), width, height, alpha);
    }

    @Override
    public void setPaletteRef(int index, Bitmap bitmap, int x, int y) {
    }

    @Override
    public void setPaletteRefAlt(int index, Bitmap bitmap, int x, int y) {
    }

    @Override
    public RenderPass createPassA(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag) {
        return createPass(datastream, buffers, flag);
    }

    @Override
    public RenderPass createPassB(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag) {
        return createPass(datastream, buffers, flag);
    }

    @Override
    public RenderPass createPassC(TextMeasurer datastream, BitBuffer2[] buffers, boolean flag) {
        return createPass(datastream, buffers, flag);
    }

    @Override
    public void setFilter(int filter) {
    }

    /** A horizontal line of length pixels right from (x, y) (GfxContext.drawBox: the minimap's north and south walls). */
    @Override
    void drawBatchRaw(int x, int y, int length, int colour, int mode) {
        // The end point x + length - 1 is included, so length 1 draws one pixel.
        line(x, y, x + length - 1, y, colour, mode, 0, 0, 0);
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public int getCapacity() {
        return 0;
    }

    @Override
    public Model openCursorB(ModelBuilder builder, int x, int y, int width, int height) {
        return new SoftwareModel(x);
    }

    @Override
    public Model openCursorC(ModelBuilder builder, int x, int y, int width, int height) {
        return new SoftwareModel(x);
    }

    @Override
    public int indexOf(int x, int y) {
        return 0;
    }

    @Override
    public int lookupIndex(int x, int y) {
        return 0;
    }

    @Override
    public SampledGrid createRasterA(int width, int height, int[][] values, int[][] masks, int x, int y, int z) {
        // Unlike createRaster, these give no ground at all, so callers must handle null.
        return null;
    }

    @Override
    public SampledGrid createRasterB(int width, int height, int[][] values, int[][] masks, int x, int y, int z) {
        return null;
    }

    @Override
    public Matrix4 getMatrixAlt() {
        return projection;
    }

    @Override
    public Matrix getGeometryAlt() {
        return geometry;
    }

    @Override
    public Matrix getGeometryB() {
        return geometry;
    }

    @Override
    public int getWidth() {
        // Width and height are those of the region last set through enqueueRegion, not of the
        // canvas.
        return bufferWidth();
    }

    @Override
    public int getHeight() {
        return bufferHeight;
    }

    @Override
    public void setGradients(int count, Bounds[] bounds) {
    }

    @Override
    public void setGeometryAlt(Matrix matrix) {
        geometry = matrix;
    }

    @Override
    public void setGeometryB(Matrix matrix) {
        geometry = matrix;
    }

    @Override
    public Matrix getGeometryC() {
        return geometry;
    }

    @Override
    public void drawQuad(int x, int y, int width, int height, int color, int mode, int flags) {
    }

    @Override
    public void setMatrixAlt(Matrix4 matrix4x4) {
        projection = matrix4x4;
    }

    @Override
    public void setMatrixB(Matrix4 matrix4x4) {
        projection = matrix4x4;
    }

    @Override
    public Matrix4 getMatrixB() {
        return projection;
    }

    @Override
    public Matrix4 getMatrixC() {
        return projection;
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public void setRotation(float rotation) {
    }

    @Override
    public void setTransformRaw(int index, float x, float y, float z, float w, float scale) {
    }

    @Override
    CanvasSurface getStateAlt3(Canvas canvas, int width, int height) {
        return new CanvasRendererImpl(this, canvas, width, height);
    }

    @Override
    public boolean isAttached2() {
        return false;
    }

    @Override
    public Helpers getVertexAlt(int index) {
        return null;
    }

    @Override
    public void drawPalette(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
    }

    @Override
    public void drawMirror(int x, int y, int width, int height, int color, int mode, Bitmap bitmap, int offsetX, int offsetY) {
    }

    @Override
    public void setVertexAlt(Helpers helpers) {
    }

    @Override
    public void setGradientsAlt(int count, Bounds[] bounds) {
    }

    @Override
    public Helpers blendVecAlt(Helpers from, Helpers to, float amount, Helpers result) {
        return null;
    }

    @Override
    public void setFlags(int flags) {
    }

    @Override
    public void clipRectAlt(int x, int y, int width, int height) {
        // Intersects with the current clip in the same way as clipRect.
        setClipBounds(Math.max(x, clipLeft), Math.max(y, clipTop), Math.min(x + width, clipRight), Math.min(y + height, clipBottom));
    }

    @Override
    public void setAlphaMode(int mode) {
    }

    @Override
    public void beginPass() {
    }

    @Override
    public void endPass() {
    }

    @Override
    public Lifecycle getSpanB(int start, int end, int step) {
        return null;
    }

    @Override
    public boolean isLinear() {
        return false;
    }

    @Override
    public boolean isAntialiased() {
        return false;
    }

    @Override
    public void flushPending() {
    }

    @Override
    public void fillPoly(int x, int y, int width, int height, int color, int mode) {
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public void setColorf(float red, float green, float blue, float alpha, float intensity) {
    }

    @Override
    public void setVertexB(Helpers helpers) {
    }

    @Override
    public void transformBatch(float x, float y, float z, float[] out) {
    }

    @Override
    public ImageUtil readUnitsAlt(int[] values) {
        return null;
    }

    @Override
    public void setTransformAlt(int index, float x, float y, float z, float w, float scale) {
    }

    @Override
    public void drawTriangleC(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
    }

    @Override
    public void drawColored(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
    }

    @Override
    public void drawTriangleD(ImageUtil first, float firstWeight, ImageUtil second, float secondWeight, ImageUtil third, float thirdWeight) {
    }

    @Override
    boolean tryRenderAlt(int x, int y, int offsetX, int offsetY, Matrix matrix, Bounds2 bounds) {
        return false;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void addCallbackB(int index, ItemKey key) {
    }

    @Override
    public void removeCallbackB(int index, ItemKey key) {
    }

    @Override
    void applyMatrixAlt(float x, float y, float z, float angle, float scaleX, float scaleY) {
    }

    @Override
    public void resetAll() {
    }

    @Override
    public void drawTexturedB(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
    }

    @Override
    public void fillPolyAlt(int x, int y, int width, int height, int color, int mode) {
        fillArea(x, y, width, height, color, mode);
    }

    @Override
    public int measure(int x, int y) {
        return 0;
    }

    @Override
    public void transformPointAlt(float x, float y, float z, float[] out) {
    }

    @Override
    public void inverseTransformAlt(float x, float y, float z, float[] out) {
    }

    @Override
    public boolean isCached() {
        return false;
    }

    @Override
    public Brush createPenB(int width, int height, Pen pen, BrushStyle style, int flags) {
        return null;
    }

    @Override
    public int[] readPixelsAlt(int x, int y, int width, int height) {
        return copyOut(x, y, width, height);
    }

    @Override
    public Lifecycle getSpanD(int start, int end) {
        return null;
    }

    @Override
    public Lifecycle getSpanE(int start, int end) {
        return null;
    }

    @Override
    public void flushAll() {
    }

    @Override
    public Lifecycle getSpanC(int start, int end, int step) {
        return null;
    }

    @Override
    public boolean isQueued() {
        return false;
    }

    @Override
    public String describeAlt() {
        return "Pure Java";
    }

    @Override
    public void drawLineRaw(int x1, int y1, int x2, int y2, int color, int mode) {
        line(x1, y1, x2, y2, color, mode, 0, 0, 0);
    }

    @Override
    public String describeB() {
        return "Pure Java";
    }

    @Override
    void drawBoxAlt(int x, int y, int width, int height, int mode) {
    }

    @Override
    public Bitmap getColorRefB2(int width, int height, int[] pixels, int[] palette) {
        return null;
    }

    @Override
    public int indexOfAlt(int x, int y) {
        return 0;
    }

    @Override
    public int lookupIndexAlt(int x, int y) {
        return 0;
    }

    @Override
    public int indexOfB(int x, int y) {
        return 0;
    }

    @Override
    void drawBoxRaw(int x, int y, int width, int height, int mode) {
    }

    @Override
    public void setColorAlt(int red, int green, int blue) {
        // Same packing as setColor: 8-bit channels and forced opaque alpha.
        currentColour = 0xff000000 | (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff;
    }

    @Override
    public void setFlippedAlt(boolean flipped) {
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public void swap() {
    }

    @Override
    public String describeC() {
        return "Pure Java";
    }

    @Override
    public boolean isLocal2() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public CacheRequest getClipAlt() {
        return null;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public Matrix4 getMatrixD() {
        return projection;
    }

    /**
     * A filled circle of the given radius about (x, y), blended by mode (GfxContext.drawArc and
     * fillCircle: the highlight glows of TextLabel and CollisionCache, guard 418946286 at both).
     */
    @Override
    void drawRect(int x, int y, int radius, int colour, int mode) {
        circle(x, y, radius, colour, true, mode);
    }

    @Override
    public void drawTexturedAlt(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
    }

    @Override
    public Helpers blendVecB(Helpers from, Helpers to, float amount, Helpers result) {
        return null;
    }

    @Override
    public void notifyListener(RenderListener renderlistener) {
    }

    @Override
    public void clearRegion(int x, int y, int width, int height) {
        // Writes 0 in replace mode over the clipped rectangle, so the pixels become 0 rather than
        // opaque black 0xff000000. The depth buffer is left untouched.
        fillArea(x, y, width, height, 0, 0);
    }

    @Override
    public void beginScene() {
    }

    @Override
    public void endScene() {
    }
}
