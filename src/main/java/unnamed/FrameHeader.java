package unnamed;

/**
 * One frame of a paletted sprite file: where the frame sits on the sprite's canvas, its size, the
 * shared palette, one palette index per pixel and, when the file has it, one alpha byte per pixel.
 */
public class FrameHeader {
    /** Margin from the canvas's left and top edges to the frame. */
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    /** Margin from the frame to the canvas's right and bottom edges. */
    public int offsetRight;
    public int offsetBottom;
    /** RGB entries; entry 0 is transparent. */
    public int[] palette;
    /** Palette index of each pixel, row by row. */
    public byte[] indices;
    /** Alpha of each pixel, row by row; null when the frame is opaque wherever it is drawn. */
    public byte[] alpha;

    public FrameHeader() {
    }
}
