package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/**
 * The software back end's surface for one Canvas: an int[] colour buffer (and a float[] depth
 * buffer) of the canvas's size, drawn into while the surface is bound and shown on the canvas by
 * present().
 */
public class CanvasRendererImpl extends CanvasRenderer {
    final SoftwareRenderer renderer;
    final Canvas canvas;
    int width;
    int height;
    int[] pixels;
    float[] depth;
    /** Shares its pixels with the int[] buffer, so showing it needs no copy. */
    BufferedImage image;

    CanvasRendererImpl(SoftwareRenderer renderer, Canvas canvas, int width, int height) {
        this.renderer = renderer;
        this.canvas = canvas;
        resize(width, height);
    }

    @Override
    void resize(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        image = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_RGB);
        pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        depth = new float[this.width * this.height];
        if (renderer.currentSurface == this && renderer.activeLayer == null)
            bind();
    }

    /** Points the renderer's drawing at this canvas's buffers. */
    @Override
    public void bind() {
        renderer.enqueueRegion(width, height, pixels, depth);
    }

    @Override
    public void unbind() {
    }

    /** Draws the pixels on the canvas. */
    void present() {
        Graphics graphics = canvas.getGraphics();
        if (graphics != null) {
            graphics.drawImage(image, 0, 0, canvas);
            graphics.dispose();
        }
    }

    @Override
    void destroy() {
        pixels = null;
        depth = null;
        image = null;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    boolean isEnabled() {
        return pixels != null;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public void reset() {
        bind();
    }

    @Override
    boolean isHidden() {
        return !canvas.isShowing();
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int getWeight() {
        return width * height;
    }

    @Override
    boolean isLocked() {
        return false;
    }

    @Override
    boolean isFocused() {
        return canvas.hasFocus();
    }

    @Override
    public void update() {
        present();
    }

    @Override
    boolean isActive() {
        return renderer.intBuffer == pixels;
    }

    @Override
    boolean isSelected() {
        return renderer.currentSurface == this;
    }
}
