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
}
