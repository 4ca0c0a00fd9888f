package unnamed;

/**
 * One frame of a paletted sprite file (its place and size are kept by SpriteFrame): the
 * shared palette, one palette index per pixel and, when the file has it, one alpha byte per pixel.
 */
public class FrameHeader extends SpriteFrame {
    /** RGB entries; entry 0 is transparent. */
    public int[] palette;
    /** Palette index of each pixel, row by row. */
    public byte[] indices;
    /** Alpha of each pixel, row by row; null when the frame is opaque wherever it is drawn. */
    public byte[] alpha;

    public FrameHeader() {
    }

    @Override
    int argb(int index) {
        int entry = this.indices[index] & 0xff;
        if (entry == 0) {
            return 0;
        }
        int alphaByte = this.alpha != null ? this.alpha[index] & 0xff : 0xff;
        return alphaByte << 24 | this.palette[entry] & 0xffffff;
    }

    /**
     * Rebuilds the palette from the colours in pixels (entry 0 stays transparent). Past 255
     * colours a pixel takes the nearest entry already in the palette.
     */
    @Override
    void store(int[] pixels, int width, int height) {
        int[] colours = new int[256];
        int count = 1;
        byte[] newIndices = new byte[width * height];
        byte[] newAlpha = null;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            if (pixel == 0) {
                continue;
            }
            int alphaByte = pixel >>> 24;
            if (alphaByte != 0xff) {
                if (newAlpha == null) {
                    newAlpha = new byte[pixels.length];
                    for (int j = 0; j < i; j++) {
                        if (pixels[j] != 0) {
                            newAlpha[j] = (byte) (pixels[j] >>> 24);
                        }
                    }
                }
            }
            if (newAlpha != null) {
                newAlpha[i] = (byte) alphaByte;
            }
            int rgb = pixel & 0xffffff;
            int entry = 0;
            for (int c = 1; c < count; c++) {
                if (colours[c] == rgb) {
                    entry = c;
                    break;
                }
            }
            if (entry == 0) {
                if (count < 256) {
                    colours[count] = rgb;
                    entry = count++;
                } else {
                    entry = nearest(colours, rgb);
                }
            }
            newIndices[i] = (byte) entry;
        }
        this.palette = java.util.Arrays.copyOf(colours, count);
        this.indices = newIndices;
        this.alpha = newAlpha;
        this.width = width;
        this.height = height;
    }

    static int nearest(int[] colours, int rgb) {
        int best = 1;
        int bestDistance = Integer.MAX_VALUE;
        for (int c = 1; c < colours.length; c++) {
            int dr = (colours[c] >> 16 & 0xff) - (rgb >> 16 & 0xff);
            int dg = (colours[c] >> 8 & 0xff) - (rgb >> 8 & 0xff);
            int db = (colours[c] & 0xff) - (rgb & 0xff);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = c;
            }
        }
        return best;
    }
}
