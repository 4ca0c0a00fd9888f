/*
 * Builds a byte buffer with a two-byte slot for each sample and fills it through the inherited
 * generate pass. Each of the four overridden hooks writes a pair. The first byte is always -1,
 * with every bit set. The second byte holds the unsigned input scaled down to 0..23.
 */
package unnamed;

public class ByteScanlineAlt extends EnvelopeGenerator {

    byte[] pixels;

    byte[] allocateA(int width, int height, int levels) {
        // Two bytes per sample: width 4, height 2 and levels 3 give 4*2*3*2 = 48 bytes, addressed
        // as index*2 and index*2+1.
        int size = width * height * levels * 2;
        this.pixels = new byte[size];
        // pixels must be assigned before this call, because the hooks write into this.pixels.
        this.generate(width, height, levels);
        return this.pixels;
    }

    ByteScanlineAlt() {
        super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
    }

    @Override
    void writeByte(int index, byte value) {
        int base = index * 2;
        int val = value & 255;
        // The first byte of the slot does not depend on the input.
        this.pixels[base++] = -1;
        // Example: value (byte)64 gives val 64, so (3*64)>>5 = 192>>5 = 6. Value (byte)-1 gives
        // 23, the largest level.
        int quant = (3 * val) >> 5;
        this.pixels[base] = (byte) quant;
    }

    @Override
    void putSample(int index, byte value) {
        int base = index * 2;
        int val = value & 255;
        this.pixels[base++] = -1;
        int quant = (3 * val) >> 5;
        this.pixels[base] = (byte) quant;
    }

    byte[] allocateB(int width, int height, int levels) {
        int size = width * height * levels * 2;
        this.pixels = new byte[size];
        this.generate(width, height, levels);
        return this.pixels;
    }

    @Override
    void storeSample(int index, byte value) {
        int base = index * 2;
        int val = value & 255;
        this.pixels[base++] = -1;
        int quant = (3 * val) >> 5;
        this.pixels[base] = (byte) quant;
    }

    byte[] allocateC(int width, int height, int levels) {
        int size = width * height * levels * 2;
        this.pixels = new byte[size];
        this.generate(width, height, levels);
        return this.pixels;
    }

    @Override
    void writeSample(int index, byte value) {
        int base = index * 2;
        int val = value & 255;
        this.pixels[base++] = -1;
        int quant = (3 * val) >> 5;
        this.pixels[base] = (byte) quant;
    }

    byte[] allocateD(int width, int height, int levels) {
        int size = width * height * levels * 2;
        this.pixels = new byte[size];
        this.generate(width, height, levels);
        return this.pixels;
    }
}
