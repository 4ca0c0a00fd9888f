package unnamed;

/**
 * A surface that can be drawn into or attached to a framebuffer (render buffer, render target,
 * texture level): its size, and the per-frame and release hooks.
 */
public interface Brush {
    int getWidth();

    int getHeight();

    void tick();

    void render();

    void dispose();

    /** The same width and height under the other names the surfaces use. */
    default int getRowWidth() {
        return getWidth();
    }

    default int getPixelWidth() {
        return getWidth();
    }

    default int getStride() {
        return getWidth();
    }

    default int getSampleHeight() {
        return getHeight();
    }

    default int getDepthHeight() {
        return getHeight();
    }

    default int getHeightAlt() {
        return getHeight();
    }
}
