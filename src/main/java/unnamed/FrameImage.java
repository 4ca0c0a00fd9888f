package unnamed;

/**
 * One frame of a sprite file stored as ARGB ints (SpriteDecoder2's plain layout): the frame
 * covers the whole canvas, 0 marks a transparent pixel.
 */
public class FrameImage extends SpriteFrame {
    int[] pixels;

    FrameImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    @Override
    int argb(int index) {
        return this.pixels[index];
    }

    @Override
    void store(int[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }
}
