package unnamed;

import java.awt.Graphics;
import java.awt.Image;

/**
 * An image of the loading screen, drawn at its offset from the screen's anchor. offsetX and offsetY
 * are stored encoded like the element offsets: read as offsetX * -2141470227 and
 * offsetY * 245185999.
 */
public class ImageSprite extends Widget4 {
    final Image image;
    int offsetX;
    int offsetY;

    ImageSprite(LoadingScreen loadingScreen, Image image, int x, int y) {
        super(loadingScreen, x, y);
        this.image = image;
        this.offsetX = x * 394576869;
        this.offsetY = y * -1871926993;
    }

    /** Draws the image at its place on the screen. */
    void paint(Graphics graphics) {
        int width = this.image.getWidth(null);
        int height = this.image.getHeight(null);
        graphics.drawImage(this.image, this.loadingScreen.offsetXWithPad(width, 0) + this.offsetX * -2141470227,
                this.loadingScreen.offsetY(height, (short) 0) + this.offsetY * 245185999, null);
    }

    void drawFrame(Graphics graphics) {
        this.paint(graphics);
    }

    void drawRotated(Graphics graphics, byte guard) {
        this.paint(graphics);
    }

    @Override
    void paintBorder(Graphics graphics) {
        this.paint(graphics);
    }

    @Override
    void paintContent(Graphics graphics) {
        this.drawFrame(graphics);
    }

    @Override
    void paintOverlay(Graphics graphics, byte guard) {
        this.drawRotated(graphics, guard);
    }
}
