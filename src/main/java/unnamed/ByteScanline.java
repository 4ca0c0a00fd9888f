/*
 * Builds a byte buffer with a two-byte slot for each sample and lets the inherited generate pass
 * fill it. Each of the four overridden sample hooks uses the same rule. It reads the input byte as
 * unsigned, scales it down to the range 0..23, and stores that level in both bytes of the slot at
 * index*2.
 */
package unnamed;

public class ByteScanline extends EnvelopeGenerator {

    byte[] pixels;

    byte[] allocateD(int width, int height, int levels) {
        int size = width * height * levels * 2;
        // pixels is set before generate runs, so any hook that generate calls writes into the new
        // buffer and not into the one from an earlier call.
        this.pixels = new byte[size];
        this.generate(width, height, levels);
        return this.pixels;
    }

    byte[] allocateA(int width, int height, int levels) {
        int size = width * height * levels * 2;
        this.pixels = new byte[size];
        this.generate(width, height, levels);
        return this.pixels;
    }

    ByteScanline() {
        // The parent takes a fixed list of settings here. This class relies only on its generate
        // pass and its sample hooks.
        super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
    }

    @Override
    void writeSample(int index, byte value) {
        int base = index * 2;
        int val = value & 255;
        // Example: value (byte)-1 gives val 255, and (3*255)>>5 = 765>>5 = 23. Value 100 gives
        // 300>>5 = 9. Masking with 255 stops negative bytes from producing negative levels.
        this.pixels[base++] = (byte) ((3 * val) >> 5);
        this.pixels[base] = (byte) ((3 * val) >> 5);
    }

    byte[] allocateC(int width, int height, int levels) {
        int size = width * height * levels * 2;
        this.pixels = new byte[size];
        this.generate(width, height, levels);
        return this.pixels;
    }

    @Override
    void putSample(int index, byte value) {
        int base = index * 2;
        int val = value & 255;
        this.pixels[base++] = (byte) ((3 * val) >> 5);
        this.pixels[base] = (byte) ((3 * val) >> 5);
    }

    @Override
    void writeByte(int index, byte value) {
        int base = index * 2;
        int val = value & 255;
        this.pixels[base++] = (byte) ((3 * val) >> 5);
        this.pixels[base] = (byte) ((3 * val) >> 5);
    }

    @Override
    void storeSample(int index, byte value) {
        int base = index * 2;
        int val = value & 255;
        this.pixels[base++] = (byte) ((3 * val) >> 5);
        this.pixels[base] = (byte) ((3 * val) >> 5);
    }
}
