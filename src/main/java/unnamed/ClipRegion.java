package unnamed;

import java.awt.Image;

/**
 * How a texture's pixels are shaded when a texture source builds them; the instances are held by
 * ColorConstants. Also holds the off-screen image the loading screen is drawn into before it goes
 * to the canvas.
 */
public class ClipRegion {
    /** Made on first use at the view size; null until then. */
    public static Image buffer;

    public final int id;

    ClipRegion(int id) {
        this.id = id;
    }
}
