/*
 * Turns a stream of per-octave input values into one byte per row of an envelope table, using
 * 12-bit fixed-point arithmetic. Four overrides run the same per-value update: applyParams,
 * setPosition, setSize and writeSample(int, int). Octave 0 starts a row by setting the
 * accumulator, and each later octave adds a term that is weighted by a shrinking factor and
 * modulated by the previous term. Five overrides end a row: endRow, finish, reset, flush and
 * prepare. Each scales the sum down by 16, clamps it to 0..255, stores it at the next index and
 * clears it.
 */
package unnamed;

public class EnvelopeGenerator extends NoiseSampler {
    /**
     * Next write index into envelope. Each row end stores at it and then increments it, and only
     * beginRender and release set it back to 0.
     */
    int samples;
    int attenuationFactor;
    int attenuationValueModulated;
    /**
     * The latest octave's term after modulation, or the unmodulated squared term at octave 0. The
     * next octave derives its modulation from it.
     */
    int signal;
    /**
     * Running sum for the current row. It is cleared after each row is stored and overwritten, not
     * added to, at octave 0.
     */
    int decayFactor;
    /**
     * Per-octave weight multiplier. attenuationFactor starts at this value for octave 1 and is
     * multiplied by it after every later octave, so octave n is weighted decayRate^n / 4096^(n-1).
     */
    final int decayRate;
    final int maxLevel;
    /**
     * Scales the previous octave's term into the modulation for the next one, before that
     * modulation is clamped to 0..4096.
     */
    final int maxLevelDecayRate;
    /**
     * One byte per stored row, indexed by samples. It must be assigned and long enough before any
     * row ends, or the store throws.
     */
    byte[] envelope;

    /**
     * All five row-end methods store through this method. writeByte, putSample, writeSample(int,
     * byte) and setSample perform the identical store.
     */
    void storeSample(int i, byte response) {
        this.envelope[i] = response;
    }

    /**
     * finish, reset, flush and prepare repeat these row-end steps one for one.
     */
    @Override
    void endRow() {
        // Reset first so the next row's octave 1 is weighted by decayRate again, not by the factor
        // that shrank during this row.
        this.attenuationFactor = this.decayRate;
        // Maps the fixed-point sum into byte range. For example, 2304 becomes 144, while 4096
        // becomes 256 and is clamped to 255.
        this.decayFactor >>= 4;
        if(this.decayFactor < 0) {
            this.decayFactor = 0;
        } else if(this.decayFactor > 255) {
            this.decayFactor = 255;
        }

        // Because the value is clamped to 0..255 first, the cast keeps its low eight bits intact;
        // 128..255 are held as signed-byte bit patterns.
        this.storeSample(this.samples++, (byte)this.decayFactor);
        this.decayFactor = 0;
    }

    // All values are 12-bit fixed point, 4096 being 1.0.
    @Override
    void applyParams(int octave, int value) {
        // Any nonzero octave continues the row. Octave 0 restarts it, discarding whatever the
        // accumulator held.
        if(octave != 0) {
            // Modulation comes from the previous octave's term. For example, signal 2304 with
            // maxLevelDecayRate 8192 gives 4608, which is clamped to 4096.
            this.attenuationValueModulated = this.signal * this.maxLevelDecayRate >> 12;
            if(this.attenuationValueModulated < 0) {
                this.attenuationValueModulated = 0;
            } else if(this.attenuationValueModulated > 4096) {
                this.attenuationValueModulated = 4096;
            }

            // Squaring makes the term non-negative whatever the sign of maxLevel - |value|. With
            // maxLevel 4096 and value ±1024, 3072 * 3072 >> 12 = 2304.
            this.signal = this.maxLevel - (value < 0?-value:value);
            this.signal = this.signal * this.signal >> 12;
            this.signal = this.signal * this.attenuationValueModulated >> 12;
            this.decayFactor += this.signal * this.attenuationFactor >> 12;
            // With decayRate 2048 the weights run 2048, 1024, 512 for octaves 1, 2 and 3.
            this.attenuationFactor = this.attenuationFactor * this.decayRate >> 12;
        } else {
            this.signal = this.maxLevel - (value < 0?-value:value);
            this.signal = this.signal * this.signal >> 12;
            this.attenuationValueModulated = 4096;
            // Assignment rather than +=, so the row's sum starts at octave 0's term with weight
            // 1.0 and no attenuation.
            this.decayFactor = this.signal;
        }

    }

    void writeByte(int i, byte value) {
        this.envelope[i] = value;
    }

    void putSample(int i, byte value) {
        this.envelope[i] = value;
    }

    /**
     * level and decayScale become 12-bit fixed point, so level 1.0 gives maxLevel 4096. The first
     * five arguments pass to NoiseSampler unchanged.
     */
    EnvelopeGenerator(int samplerParam1, int samplerParam2, int samplerParam3, int samplerParam4, int samplerParam5, float decayExponent, float level, float decayScale) {
        super(samplerParam1, samplerParam2, samplerParam3, samplerParam4, samplerParam5);
        this.maxLevel = (int)(level * 4096.0F);
        this.maxLevelDecayRate = (int)(decayScale * 4096.0F);
        // 0.5 to the power -decayExponent equals 2 to the power decayExponent. So decayExponent -1
        // gives 2048, halving each octave's weight, and 0 gives 4096, meaning no decay.
        this.attenuationFactor = this.decayRate = (int)(Math.pow(0.5D, (double)(-decayExponent)) * 4096.0D);
    }

    /**
     * setPosition, setSize and writeSample(int, int) repeat applyParams line for line and must stay
     * identical to it.
     */
    @Override
    void setPosition(int octave, int value) {
        if(octave != 0) {
            this.attenuationValueModulated = this.signal * this.maxLevelDecayRate >> 12;
            if(this.attenuationValueModulated < 0) {
                this.attenuationValueModulated = 0;
            } else if(this.attenuationValueModulated > 4096) {
                this.attenuationValueModulated = 4096;
            }

            this.signal = this.maxLevel - (value < 0?-value:value);
            this.signal = this.signal * this.signal >> 12;
            this.signal = this.signal * this.attenuationValueModulated >> 12;
            this.decayFactor += this.signal * this.attenuationFactor >> 12;
            this.attenuationFactor = this.attenuationFactor * this.decayRate >> 12;
        } else {
            this.signal = this.maxLevel - (value < 0?-value:value);
            this.signal = this.signal * this.signal >> 12;
            this.attenuationValueModulated = 4096;
            this.decayFactor = this.signal;
        }

    }

    @Override
    void setSize(int octave, int value) {
        if(octave != 0) {
            this.attenuationValueModulated = this.signal * this.maxLevelDecayRate >> 12;
            if(this.attenuationValueModulated < 0) {
                this.attenuationValueModulated = 0;
            } else if(this.attenuationValueModulated > 4096) {
                this.attenuationValueModulated = 4096;
            }

            this.signal = this.maxLevel - (value < 0?-value:value);
            this.signal = this.signal * this.signal >> 12;
            this.signal = this.signal * this.attenuationValueModulated >> 12;
            this.decayFactor += this.signal * this.attenuationFactor >> 12;
            this.attenuationFactor = this.attenuationFactor * this.decayRate >> 12;
        } else {
            this.signal = this.maxLevel - (value < 0?-value:value);
            this.signal = this.signal * this.signal >> 12;
            this.attenuationValueModulated = 4096;
            this.decayFactor = this.signal;
        }

    }

    @Override
    void writeSample(int octave, int value) {
        if(octave != 0) {
            this.attenuationValueModulated = this.signal * this.maxLevelDecayRate >> 12;
            if(this.attenuationValueModulated < 0) {
                this.attenuationValueModulated = 0;
            } else if(this.attenuationValueModulated > 4096) {
                this.attenuationValueModulated = 4096;
            }

            this.signal = this.maxLevel - (value < 0?-value:value);
            this.signal = this.signal * this.signal >> 12;
            this.signal = this.signal * this.attenuationValueModulated >> 12;
            this.decayFactor += this.signal * this.attenuationFactor >> 12;
            this.attenuationFactor = this.attenuationFactor * this.decayRate >> 12;
        } else {
            this.signal = this.maxLevel - (value < 0?-value:value);
            this.signal = this.signal * this.signal >> 12;
            this.attenuationValueModulated = 4096;
            this.decayFactor = this.signal;
        }

    }

    @Override
    void finish() {
        this.attenuationFactor = this.decayRate;
        this.decayFactor >>= 4;
        if(this.decayFactor < 0) {
            this.decayFactor = 0;
        } else if(this.decayFactor > 255) {
            this.decayFactor = 255;
        }

        this.storeSample(this.samples++, (byte)this.decayFactor);
        this.decayFactor = 0;
    }

    /**
     * Rewinds to the first row and clears the sum, so the next stored row overwrites envelope[0].
     * beginRender does exactly the same; neither resets attenuationFactor.
     */
    @Override
    void release() {
        this.samples = 0;
        this.decayFactor = 0;
    }

    void writeSample(int i, byte response) {
        this.envelope[i] = response;
    }

    @Override
    void reset() {
        this.attenuationFactor = this.decayRate;
        this.decayFactor >>= 4;
        if(this.decayFactor < 0) {
            this.decayFactor = 0;
        } else if(this.decayFactor > 255) {
            this.decayFactor = 255;
        }

        this.storeSample(this.samples++, (byte)this.decayFactor);
        this.decayFactor = 0;
    }

    @Override
    void flush() {
        this.attenuationFactor = this.decayRate;
        this.decayFactor >>= 4;
        if(this.decayFactor < 0) {
            this.decayFactor = 0;
        } else if(this.decayFactor > 255) {
            this.decayFactor = 255;
        }

        this.storeSample(this.samples++, (byte)this.decayFactor);
        this.decayFactor = 0;
    }

    @Override
    void beginRender() {
        this.samples = 0;
        this.decayFactor = 0;
    }

    void setSample(int i, byte response) {
        this.envelope[i] = response;
    }

    @Override
    void prepare() {
        this.attenuationFactor = this.decayRate;
        this.decayFactor >>= 4;
        if(this.decayFactor < 0) {
            this.decayFactor = 0;
        } else if(this.decayFactor > 255) {
            this.decayFactor = 255;
        }

        this.storeSample(this.samples++, (byte)this.decayFactor);
        this.decayFactor = 0;
    }
}
