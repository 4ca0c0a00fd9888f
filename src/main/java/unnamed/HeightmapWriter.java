/*
 * Builds a byte array holding two bytes per sample: each allocate method sizes heightBuffer for
 * width*height*depth samples, runs the inherited generate, then returns that same array, and the
 * overridden sample callbacks write each rescaled value into both bytes of its slot.
 */
package unnamed;

public class HeightmapWriter extends SampleEncoder {
    byte[] heightBuffer;

    @Override
    void writeSample(int index, byte value) {
        index *= 2;
        // Maps the unsigned sample 0..255 onto 127..254. For example, 0 gives 127, and 255 gives
        // 127+127=254, which casts back to byte -2. Index i owns bytes 2i and 2i+1.
        value = (byte)(127 + (value & 255) / 2);
        this.heightBuffer[index++] = value;
        this.heightBuffer[index] = value;
    }

    /**
     * The sink SampleEncoder passes every finished sample to; writeSample and writeSampleCopy are
     * the same sink under other names.
     */
    @Override
    void storeSample(int index, byte value) {
        this.writeSample(index, value);
    }

    byte[] allocateBuffer(int width, int height, int depth) {
        // The int product wraps past Integer.MAX_VALUE, and a negative size throws
        // NegativeArraySizeException before generate runs.
        this.heightBuffer = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.heightBuffer;
    }

    byte[] allocateBufferAlt(int width, int height, int depth) {
        this.heightBuffer = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.heightBuffer;
    }

    HeightmapWriter() {
        super(12, 5, 16, 2, 2, 0.45F);
    }

    byte[] allocateBufferB(int width, int height, int depth) {
        this.heightBuffer = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.heightBuffer;
    }

    @Override
    void writeSampleCopy(int index, byte value){
        index *= 2;
        value = (byte)(127 + (value & 255) / 2);
        this.heightBuffer[index++] = value;
        this.heightBuffer[index] = value;
    }

}
