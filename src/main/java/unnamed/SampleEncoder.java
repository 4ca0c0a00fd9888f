/*
 * Sums coefficient-weighted values into one accumulator and turns each finished sum into one byte
 * in outputBuffer. writeSample(int,int), applyParams, setSize and setPosition all add to the sum;
 * endRow, prepare, finish, flush and reset all emit it and clear it; beginRender and release
 * rewind outputIndex to 0. outputBuffer is not allocated here and must be set before the first
 * emit.
 */
package unnamed;

public class SampleEncoder extends NoiseSampler {

    final int[] coefficients;
    int outputIndex;
    byte[] outputBuffer;
    int accumulator;

    void storeSample(int index, byte data) {
        // The sample is written at index. A byte 0..255 maps to 127..254: 0 gives 127, 255 gives 254.
        outputBuffer[index] = (byte) (127 + ((data & 0xff) >> 1));
    }

    @Override
    void beginRender() {
        outputIndex = 0;
        accumulator = 0;
    }

    @Override
    void writeSample(int index, int value) {
        // The product is shifted after multiplying, which drops the 4096 scale: value 1000 with
        // coefficient 2048 adds 500.
        accumulator += value * coefficients[index] >> 12;
    }

    @Override
    void endRow() {
        // The sum's absolute value, capped at 4095, so the shift by 4 fits a byte, 0..255.
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096)
            accumulator = 4095;
        // A sum of -5000 becomes 4095, shifts to 255 and is stored as 254, while a sum of 32
        // shifts to 2 and is stored as 128.
        storeSample(outputIndex++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    @Override
    void applyParams(int index, int value) {
        accumulator += value * coefficients[index] >> 12;
    }

    @Override
    void prepare() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096)
            accumulator = 4095;
        storeSample(outputIndex++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    @Override
    void release() {
        outputIndex = 0;
        accumulator = 0;
    }

    @Override
    void finish() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096)
            accumulator = 4095;
        storeSample(outputIndex++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    @Override
    void flush() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096)
            accumulator = 4095;
        storeSample(outputIndex++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    SampleEncoder(int octaves, int sampleRate, int channels, int order,
                  int l, float amplitude) {
        super(octaves, sampleRate, channels, order, l);
        coefficients = new int[voiceCount];
        for (int i = 0; i < voiceCount; i++)
            coefficients[i] = (short) (Math.pow(amplitude, i) * 4096.0);
    }

    @Override
    void reset() {
        accumulator = Math.abs(accumulator);
        if (accumulator >= 4096)
            accumulator = 4095;
        storeSample(outputIndex++, (byte) (accumulator >> 4));
        accumulator = 0;
    }

    void writeSample(int index, byte value) {
        // Writes at outputIndex and advances it, ignoring index, whereas storeSample writes at the
        // given index and leaves outputIndex alone.
        outputBuffer[outputIndex++] = (byte) (127 + ((value & 0xff) >> 1));
    }

    void writeSampleCopy(int index, byte value) {
        outputBuffer[outputIndex++] = (byte) (127 + ((value & 0xff) >> 1));
    }

    @Override
    void setSize(int index, int value) {
        accumulator += value * coefficients[index] >> 12;
    }

    @Override
    void setPosition(int index, int value) {
        accumulator += value * coefficients[index] >> 12;
    }
}
