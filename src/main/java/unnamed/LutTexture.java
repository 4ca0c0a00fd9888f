/*
 * Wraps a colour lookup table with 16 entries per axis as a renderer texture. The constructor
 * keeps the renderer and branches on supports3d. With 3D support, it packs the 4096 ints into a
 * 16x16x16 texture of 4-byte texels. Otherwise it hands the raw ints to a 256x16 2D texture.
 * packPixelsCopy and packPixelsSwap have the same body as packPixels, and both getters return the
 * same texture.
 */
package unnamed;

public class LutTexture extends ImageUtil {
    SceneView texture;
    final AbstractRenderer renderer;

    // Packs a 16x16x16 colour table into 4-byte texels, in RGB or BGR order depending on the renderer.
    byte[] packPixels(int[] colors) {
        // 16384 is 16 * 16 * 16 texels times 4 bytes. colors must hold at least 4096 entries, or
        // the read below throws.
        byte[] bytes = new byte[16384];

        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    // The source index is i + k*16 + j*256 but the destination offset is i*4 +
                    // j*64 + k*1024, so j and k swap roles. For example, i=1, j=2, k=3 reads
                    // colors[561] and writes bytes 3204..3207, which is texel 801 = 1 + 2*16 +
                    // 3*256.
                    int color = colors[i + k * 16 + j * 256];
                    int offset = i * 4 + j * 64 + k * 1024;
                    // When channelOrder is 0, bits 0-7 are written first, then 8-15, then 16-23.
                    // Any other value writes bits 16-23 first. The top input byte is dropped, and
                    // the fourth byte is always -1 (0xFF).
                    if (renderer.channelOrder == 0) {
                        bytes[offset + 0] = (byte) (color & 0xFF);
                        bytes[offset + 1] = (byte) ((color >> 8) & 0xFF);
                        bytes[offset + 2] = (byte) ((color >> 16) & 0xFF);
                        bytes[offset + 3] = -1;
                    } else {
                        bytes[offset + 0] = (byte) ((color >> 16) & 0xFF);
                        bytes[offset + 1] = (byte) ((color >> 8) & 0xFF);
                        bytes[offset + 2] = (byte) (color & 0xFF);
                        bytes[offset + 3] = -1;
                    }
                }
            }
        }

        return bytes;
    }

    LutTexture(AbstractRenderer renderer, int[] pixels) {
        this.renderer = renderer;
        if (renderer.supports3d) {
            byte[] bytes = this.packPixels(pixels);
            texture = renderer.create3d(Pen.PACKED, 16, 16, 16, false, bytes);
        } else {
            // The 2D path passes pixels unchanged as 256 wide by 16 high, with no reordering or
            // channel swap.
            texture = renderer.create2d(256, 16, false, pixels);
        }
    }

    byte[] packPixelsCopy(int[] colors) {
        byte[] bytes = new byte[16384];

        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    int color = colors[i + k * 16 + j * 256];
                    int offset = i * 4 + j * 64 + k * 1024;
                    if (renderer.channelOrder == 0) {
                        bytes[offset + 0] = (byte) (color & 0xFF);
                        bytes[offset + 1] = (byte) ((color >> 8) & 0xFF);
                        bytes[offset + 2] = (byte) ((color >> 16) & 0xFF);
                        bytes[offset + 3] = -1;
                    } else {
                        bytes[offset + 0] = (byte) ((color >> 16) & 0xFF);
                        bytes[offset + 1] = (byte) ((color >> 8) & 0xFF);
                        bytes[offset + 2] = (byte) (color & 0xFF);
                        bytes[offset + 3] = -1;
                    }
                }
            }
        }

        return bytes;
    }

    public SceneView getTexture() {
        return texture;
    }

    public SceneView getTextureAlias() {
        return texture;
    }

    byte[] packPixelsSwap(int[] colors) {
        byte[] bytes = new byte[16384];

        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    int color = colors[i + k * 16 + j * 256];
                    int offset = i * 4 + j * 64 + k * 1024;
                    if (renderer.channelOrder == 0) {
                        bytes[offset + 0] = (byte) (color & 0xFF);
                        bytes[offset + 1] = (byte) ((color >> 8) & 0xFF);
                        bytes[offset + 2] = (byte) ((color >> 16) & 0xFF);
                        bytes[offset + 3] = -1;
                    } else {
                        bytes[offset + 0] = (byte) ((color >> 16) & 0xFF);
                        bytes[offset + 1] = (byte) ((color >> 8) & 0xFF);
                        bytes[offset + 2] = (byte) (color & 0xFF);
                        bytes[offset + 3] = -1;
                    }
                }
            }
        }

        return bytes;
    }
}
