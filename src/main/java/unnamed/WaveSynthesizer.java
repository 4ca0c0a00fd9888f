/*
 * Fills an int array with layered two-dimensional gradient noise in 12-bit fixed point. A static
 * render helper builds a generator, sets its fields, calls prepareWaveTable, fills the
 * ShuffleTables reciprocal tables, and then calls renderPartials. prepareWaveTable fetches a
 * permutation table from ShuffleTables.getShuffle, builds per-partial levels and frequency
 * multipliers, and drops trailing partials whose level lies within ±8. The render methods take the
 * horizontal coordinate from ShuffleTables.reciprocals and the vertical one from a single
 * altReciprocals entry, call interpolateSample for each sample and partial, and accumulate
 * level-weighted results. Several numeric fields are stored multiplied by a constant and every
 * read multiplies by another fixed constant, so writers and readers must keep the same constants.
 */
package unnamed;

/**
 * Gradient noise generator producing integer sample rows in 12-bit fixed point.
 * Each partial doubles the frequency of the previous one and is weighted by its level.
 */
public class WaveSynthesizer extends TextureOperation {

    /** When set, the final sum is halved and biased by 2048. */
    boolean interpolate;

    static final int HARMONIC_SHIFT = 4;

    static final int PHASE_SHIFT = 4;

    /** 0.4 in 12-bit fixed point. */
    static final int HALF_SCALE = 1638;

    /**
     * Passed as the second argument to the TextureOperation constructor and used as the
     * constructor's default for interpolate.
     */
    static final boolean ENABLED = true;

    /** Seed passed to ShuffleTables.getShuffle. */
    int waveOffset;

    /** Frequency multiplier for each partial, 2^i. */
    short[] amplitudes;

    /** Permutation table from ShuffleTables.getShuffle. */
    byte[] waveTable;

    /** Current amplitude factors for each partial, 12-bit fixed point. */
    short[] levels;

    /**
     * The render helpers store this multiplied by 38904931, and every read multiplies by
     * -946471605; that term times a partial's multiplier is the horizontal wrap length, which
     * interpolateSample receives as pitchScaled.
     */
    int pitch;

    /**
     * Read as stepLimit * -1029452013; that term scales the vertical coordinate in phaseOffset,
     * and times a partial's multiplier it gives the vertical wrap length maxPhase.
     */
    int stepLimit;

    /**
     * Passed to the superclass constructor and used as the starting waveOffset.
     */
    static final int ZERO = 0;

    /** Amplitude falloff per partial, 12-bit fixed point. */
    int decayRatio;

    /** Number of partials. */
    int partialCount;

    static final int MAX_PARTIALS = 8;

    /**
     * Renders into a fresh length-element buffer with new state each call. prepareWaveTable must
     * run first because it creates waveTable, levels and amplitudes. initReciprocalTables must
     * also run before renderPartials, which reads ShuffleTables.reciprocals, altReciprocals and
     * tableSize.
     */
    public static int[] renderTone(int length, int wave, int pitchBase, int seedCutoff, int partials, float decay, boolean interpolate) {
        int[] buffer = new int[length];
        WaveSynthesizer generator = new WaveSynthesizer();
        generator.waveOffset = wave * -1918547125;
        generator.interpolate = interpolate;
        generator.pitch = pitchBase * 38904931;
        generator.stepLimit = 1708282651 * seedCutoff;
        generator.partialCount = 272998795 * partials;
        // Turns decay into 12-bit fixed point before storing it: 0.5 gives 2048 and 0.75 gives
        // 3072. The cast truncates, so 0.0001 gives 0, and buildEnvelope builds levels only when
        // its factor term is positive.
        generator.decayRatio = (int) (4096.0f * decay) * 1533064595;
        generator.prepareWaveTable(1114434518);
        ShuffleTables.initReciprocalTables(length, 1, (short) -29139);
        // Start offset 0 selects the first altReciprocals entry as the shared vertical coordinate
        // for the whole buffer.
        generator.renderPartials(0, buffer, 454508278);
        return buffer;
    }

    /**
     * Output partial i samples the noise at amplitudes[i] times the base coordinates and weights
     * it by levels[i], shifting the product right by 12. With one partial the result is written
     * directly. Otherwise partial 0 is assigned and later partials add, and under interpolate the
     * last one halves the running sum and adds 2048.
     */
    void renderPartials(int startOffset, int[] output, int renderMode) {
        try {
            // Every partial shares this vertical coordinate: one altReciprocals entry times the
            // stepLimit term, a 12-bit fixed-point value whose upper bits pick the row and whose
            // low 12 bits give the fraction.
            int phaseOffset = ShuffleTables.altReciprocals[startOffset] * (stepLimit * -1029452013);
            if (1 == -1325793757 * partialCount) {
                // Single-partial fast path
                short level = this.levels[0];
                // Shifting the multiplier left by 12 puts it in 12-bit fixed point, so x * scale
                // >> 12 equals x times the multiplier: amplitude 4 gives scale 16384, and a phase
                // of 5000 becomes 20000.
                int scale = amplitudes[0] << 12;

                int maxPhase = stepLimit * -1029452013 * scale >> 12;
                int pitchScaled = -946471605 * pitch * scale >> 12;
                int phase = scale * phaseOffset >> 12;

                // The row cell is phase >> 12, and its neighbour wraps to 0 at maxPhase so the
                // pattern tiles vertically; with maxPhase 4 and phase 15000, waveIndex is 3,
                // nextIndex becomes 0 and fraction is 2712.
                int waveIndex = phase >> 12;
                int nextIndex = waveIndex + 1;
                if (nextIndex >= maxPhase) {
                    nextIndex = 0;
                }
                int fraction = phase & 0xFFF;
                // The weight between the two rows depends only on the vertical fraction, so it is
                // looked up once per partial instead of once per sample.
                int interpolated = NoiseSampler.cosineTable[fraction];
                // Masking with 0xFF turns the signed byte into 0..255. These permutation values
                // then offset the column lookups for the lower and upper row inside
                // interpolateSample.
                int sampleA = waveTable[waveIndex & 0xFF] & 0xFF;
                int sampleB = waveTable[nextIndex & 0xFF] & 0xFF;

                if (interpolate) {
                    // The sample count comes from ShuffleTables.tableSize times a constant, not
                    // from output.length, so output must hold at least that many entries.
                    for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                        // A sample's horizontal coordinate is its reciprocals entry times the
                        // pitch term, scaled by the partial's multiplier.
                        int idx = ShuffleTables.reciprocals[i] * (pitch * -946471605) * scale >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        // The weighted value is halved and offset by 2048: blended 4096 at level
                        // 4096 gives 2048 + 2048 = 4096, and blended -4096 gives 0.
                        output[i] = (blended * level >> 12 >> 1) + 2048;
                    }
                } else {
                    for (int i = 0; i < ShuffleTables.tableSize * 955274563; i++) {
                        int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        // Without interpolate the signed weighted noise is stored as is, so
                        // blended 2000 at level 2048 gives 1000.
                        output[i] = level * blended >> 12;
                    }
                }
            } else {
                // Multi-partial path
                short level = this.levels[0];
                // Partial 0 is written only when its level is outside ±8, about 0.002 in 12-bit.
                // Otherwise output keeps its prior contents and later partials add onto them,
                // which is zero for the fresh buffer renderTone allocates.
                if (level > 8 || level < -8) {
                    int scale = amplitudes[0] << 12;
                    int maxPhase = -1029452013 * stepLimit * scale >> 12;
                    int pitchScaled = scale * (pitch * -946471605) >> 12;
                    int phase = scale * phaseOffset >> 12;

                    int waveIndex = phase >> 12;
                    int nextIndex = waveIndex + 1;
                    if (nextIndex >= maxPhase) {
                        nextIndex = 0;
                    }
                    int fraction = phase & 0xFFF;
                    int interpolated = NoiseSampler.cosineTable[fraction];
                    int sampleA = 255 & waveTable[waveIndex & 0xFF];
                    int sampleB = 255 & waveTable[nextIndex & 0xFF];

                    // Partial 0 uses plain assignment, so it replaces whatever output held before
                    // the later partials accumulate.
                    for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                        int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        output[i] = level * blended >> 12;
                    }
                }

                // The loop starts at 1 because partial 0 was handled above. When amplitudes holds
                // the powers of two built by buildEnvelope, each partial doubles the frequency of
                // the one before.
                for (int partial = 1; partial < -1325793757 * partialCount; partial++) {
                    short partialLevel = this.levels[partial];
                    // A partial whose level is within ±8 would add at most about 8/4096 of the
                    // noise, so it is skipped entirely.
                    if (partialLevel <= 8 && partialLevel >= -8) {
                        continue;
                    }

                    int scale = amplitudes[partial] << 12;
                    int maxPhase = scale * (-1029452013 * stepLimit) >> 12;
                    int pitchScaled = scale * (-946471605 * pitch) >> 12;
                    // All partials share phaseOffset and only scale moves the row: phaseOffset
                    // 3000 at multiplier 2 gives phase 6000, which is row 1 with fraction 1904.
                    int phase = scale * phaseOffset >> 12;

                    int waveIndex = phase >> 12;
                    int nextIndex = waveIndex + 1;
                    if (nextIndex >= maxPhase) {
                        nextIndex = 0;
                    }
                    int fraction = phase & 0xFFF;
                    int interpolated = NoiseSampler.cosineTable[fraction];
                    int sampleA = waveTable[waveIndex & 0xFF] & 255;
                    int sampleB = waveTable[nextIndex & 0xFF] & 255;

                    // Under interpolate only the last partial folds the accumulated sum into a
                    // range centred on 2048. prepareWaveTable trims trailing quiet partials, so
                    // once it has run, this last partial is never skipped by the continue above.
                    if (interpolate && partial == -1325793757 * partialCount - 1) {
                        for (int i = 0; i < ShuffleTables.tableSize * 955274563; i++) {
                            int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                            int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                            // With a running sum of 1000 and a last contribution of 200, the
                            // result is 2048 + (1200 >> 1) = 2648.
                            output[i] = 2048 + ((partialLevel * blended >> 12) + output[i] >> 1);
                        }
                    } else {
                        for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                            int idx = pitch * -946471605 * ShuffleTables.reciprocals[i] * scale >> 12;
                            int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                            // With levels 4096 and 2048 and blended values 1000 and 600, the two
                            // partials sum to 1000 + 300 = 1300.
                            output[i] += blended * partialLevel >> 12;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure, such as a null levels array or an index past a table, goes with
            // a fixed label to ExceptionWrapper.wrapException, and the returned exception is
            // thrown.
            throw ExceptionWrapper.wrapException(e, "anj.m(" + ')');
        }
    }

    /**
     * Gradient noise at the given phase: four gradient contributions picked from the
     * permutation table, blended by the fade values from NoiseSampler.cosineTable.
     */
    int interpolateSample(int phase, int fraction, int sampleA, int sampleB, int cosine, int pitchScaled, int gap) {
        // Evaluates one point of 2D gradient noise. x is phase, wrapping at pitchScaled, and y is
        // the row the caller already chose through fraction, sampleA, sampleB and cosine. Every
        // corner term has magnitude at most 8192, and the blends keep the result within that
        // bound.
        try {
            // The column cell and its neighbour wrap to 0 at pitchScaled: with pitchScaled 8 and
            // phase 30000 the cell is 7 and the neighbour is 0.
            int waveIndex = phase >> 12;
            int nextIndex = waveIndex + 1;
            if (nextIndex >= pitchScaled) {
                nextIndex = 0;
            }

            int fracPos = phase & 0xFFF;
            int wrappedA = waveIndex & 0xFF;
            int wrappedB = nextIndex & 0xFF;
            // These are offsets from the far column and far row, so they run from -4096 up to -1.
            int fracNeg = fracPos - 4096;
            int fractionNeg = fraction - 4096;
            int cosVal = NoiseSampler.cosineTable[fracPos];

            // waveTable[sampleA + column] gives the lower-left corner a gradient code 0..3.
            // Indices reach 255 + 255 = 510, so the table needs at least 511 entries, which the
            // constructor's 512-byte array provides.
            int code0 = 3 & waveTable[sampleA + wrappedA];
            int base0;
            // Code 0 gives dy + dx, 1 gives dy - dx, 2 gives dx - dy and 3 gives -dx - dy, the dot
            // product with one of four diagonal gradients; here dx is fracPos and dy is fraction.
            if (code0 <= 1) {
                base0 = code0 == 0 ? fraction + fracPos : fraction - fracPos;
            } else {
                base0 = 2 == code0 ? fracPos - fraction : -fracPos - fraction;
            }

            // The lower-right corner uses the same rule, with dx measured from the next column.
            int code1 = 3 & waveTable[sampleA + wrappedB];
            int base1;
            if (code1 <= 1) {
                base1 = code1 == 0 ? fraction + fracNeg : fraction - fracNeg;
            } else {
                base1 = code1 == 2 ? fracNeg - fraction : -fracNeg - fraction;
            }

            // Blends the lower corners with the horizontal weight: base0 4096, base1 0 and a
            // weight of 2048 give 4096 + (2048 * -4096 >> 12) = 2048.
            int val0 = base0 + (cosVal * (base1 - base0) >> 12);

            // The upper corners use sampleB and the vertical offset fractionNeg; code 1 here
            // yields fractionNeg - fracPos, the same dy - dx rule.
            int code2 = 3 & waveTable[wrappedA + sampleB];
            int base2;
            if (code2 <= 1) {
                base2 = code2 == 0 ? fracPos + fractionNeg : fractionNeg - fracPos;
            } else {
                base2 = 2 == code2 ? fracPos - fractionNeg : -fracPos - fractionNeg;
            }

            int code3 = 3 & waveTable[wrappedB + sampleB];
            int base3;
            if (code3 <= 1) {
                base3 = 0 == code3 ? fracNeg + fractionNeg : fractionNeg - fracNeg;
            } else {
                base3 = 2 == code3 ? fracNeg - fractionNeg : -fracNeg - fractionNeg;
            }

            int val1 = base2 + (cosVal * (base3 - base2) >> 12);

            // The final vertical blend uses the caller's weight, which comes from the row
            // fraction, so a weight of 0 returns the lower-row value unchanged.
            return val0 + (cosine * (val1 - val0) >> 12);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anj.f(" + ')');
        }
    }

    void prepareWaveTable(int dummy) {
        // waveTable is replaced from getShuffle keyed by the waveOffset term. buildEnvelope then
        // sizes levels and amplitudes from the partial count term, so waveOffset, partialCount and
        // decayRatio must be set before this call.
        try {
            waveTable = ShuffleTables.getShuffle(-155425181 * waveOffset, 1664553119);
            buildEnvelope((byte) -70);
            // Walks from the last partial down to index 1 and stops at the first level outside ±8,
            // so index 0 is never removed. With levels 4096, 1024, 256, 64, 16, 4, 1, 0 it passes
            // over the last three and stops at 16.
            for (int i = partialCount * -1325793757 - 1; i >= 1; i--) {
                short level = this.levels[i];
                if (level > 8 || level < -8) {
                    break;
                }
                // The render loops read this adjusted partialCount through their count term, so
                // trailing quiet partials are not rendered while levels keeps its full length.
                partialCount -= 272998795;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anj.d(" + ')');
        }
    }

    WaveSynthesizer() {
        super(ZERO, ENABLED);
        try {
            // The 512-byte table lets interpolateSample's lookups up to index 510 fit before
            // prepareWaveTable replaces it. The static helpers overwrite every numeric field set
            // here, and levels and amplitudes stay null until buildEnvelope runs.
            waveTable = new byte[512];
            waveOffset = ZERO;
            pitch = 155619724;
            stepLimit = -1756803988;
            partialCount = 1091995180;
            decayRatio = -1396061550;
            interpolate = ENABLED;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anj.<init>(" + ')');
        }
    }

    /**
     * Same computation as interpolateSample, without the error wrapping.
     */
    int blendSample(int phase, int fraction, int sampleA, int sampleB, int cosine, int pitchScaled) {
        int waveIndex = phase >> 12;
        int nextIndex = waveIndex + 1;
        if (nextIndex >= pitchScaled) {
            nextIndex = 0;
        }

        int fracPos = phase & 0xFFF;
        int wrappedA = waveIndex & 0xFF;
        int wrappedB = nextIndex & 0xFF;
        int fracNeg = fracPos - 4096;
        int fractionNeg = fraction - 4096;
        int cosVal = NoiseSampler.cosineTable[fracPos];

        // The corner lookups and gradient rule are identical to interpolateSample, so a change to
        // one must be copied to the other or the results diverge.
        int code0 = 3 & waveTable[sampleA + wrappedA];
        int base0;
        if (code0 <= 1) {
            base0 = code0 == 0 ? fraction + fracPos : fraction - fracPos;
        } else {
            base0 = 2 == code0 ? fracPos - fraction : -fracPos - fraction;
        }

        int code1 = 3 & waveTable[sampleA + wrappedB];
        int base1;
        if (code1 <= 1) {
            base1 = code1 == 0 ? fraction + fracNeg : fraction - fracNeg;
        } else {
            base1 = code1 == 2 ? fracNeg - fraction : -fracNeg - fraction;
        }

        // The lower-row blend uses the same cosineTable weight as the upper-row blend, since both
        // rows share the column fraction.
        int val0 = base0 + (cosVal * (base1 - base0) >> 12);

        int code2 = 3 & waveTable[wrappedA + sampleB];
        int base2;
        if (code2 <= 1) {
            base2 = code2 == 0 ? fracPos + fractionNeg : fractionNeg - fracPos;
        } else {
            base2 = 2 == code2 ? fracPos - fractionNeg : -fracPos - fractionNeg;
        }

        int code3 = 3 & waveTable[wrappedB + sampleB];
        int base3;
        if (code3 <= 1) {
            base3 = 0 == code3 ? fracNeg + fractionNeg : fractionNeg - fracNeg;
        } else {
            base3 = 2 == code3 ? fracNeg - fractionNeg : -fracNeg - fractionNeg;
        }

        int val1 = base2 + (cosVal * (base3 - base2) >> 12);

        // Blends the two rows with the caller's weight, exactly as interpolateSample does.
        return val0 + (cosine * (val1 - val0) >> 12);
    }

    /**
     * Same as renderPartials, without the error wrapping.
     */
    void renderInto(int seedOff, int[] samples) {
        // Unlike renderPartials, a bad seedOff or missing envelope escapes here as the raw runtime
        // exception.
        int phaseOffset = ShuffleTables.altReciprocals[seedOff] * (stepLimit * -1029452013);

        // Takes the single-partial path only when the count term is exactly 1; a count term of 0
        // goes to the multi-partial branch, which still reads levels[0].
        if (1 == -1325793757 * partialCount) {
            short level = this.levels[0];
            int scale = amplitudes[0] << 12;

            int maxPhase = stepLimit * -1029452013 * scale >> 12;
            int pitchScaled = -946471605 * pitch * scale >> 12;
            int phase = scale * phaseOffset >> 12;

            int waveIndex = phase >> 12;
            int nextIndex = waveIndex + 1;
            if (nextIndex >= maxPhase) {
                nextIndex = 0;
            }
            int fraction = phase & 0xFFF;
            int interpolated = NoiseSampler.cosineTable[fraction];
            int sampleA = waveTable[waveIndex & 0xFF] & 0xFF;
            int sampleB = waveTable[nextIndex & 0xFF] & 0xFF;

            if (interpolate) {
                for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                    int idx = ShuffleTables.reciprocals[i] * (pitch * -946471605) * scale >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    // Same halving and 2048 bias as renderPartials, so both must change together.
                    samples[i] = (blended * level >> 12 >> 1) + 2048;
                }
            } else {
                for (int i = 0; i < ShuffleTables.tableSize * 955274563; i++) {
                    int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    samples[i] = level * blended >> 12;
                }
            }
        } else {
            short level = this.levels[0];
            // Uses the same ±8 threshold as renderPartials; the two must stay equal for matching
            // output.
            if (level > 8 || level < -8) {
                int scale = amplitudes[0] << 12;
                int maxPhase = -1029452013 * stepLimit * scale >> 12;
                int pitchScaled = scale * (pitch * -946471605) >> 12;
                int phase = scale * phaseOffset >> 12;

                int waveIndex = phase >> 12;
                int nextIndex = waveIndex + 1;
                if (nextIndex >= maxPhase) {
                    nextIndex = 0;
                }
                int fraction = phase & 0xFFF;
                int interpolated = NoiseSampler.cosineTable[fraction];
                int sampleA = 255 & waveTable[waveIndex & 0xFF];
                int sampleB = 255 & waveTable[nextIndex & 0xFF];

                for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                    int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    samples[i] = level * blended >> 12;
                }
            }

            // Accumulates into samples, so when partial 0 is skipped the caller must pass zeroed
            // entries.
            for (int partial = 1; partial < -1325793757 * partialCount; partial++) {
                short partialLevel = this.levels[partial];
                if (partialLevel <= 8 && partialLevel >= -8) {
                    continue;
                }

                int scale = amplitudes[partial] << 12;
                int maxPhase = scale * (-1029452013 * stepLimit) >> 12;
                int pitchScaled = scale * (-946471605 * pitch) >> 12;
                int phase = scale * phaseOffset >> 12;

                int waveIndex = phase >> 12;
                int nextIndex = waveIndex + 1;
                if (nextIndex >= maxPhase) {
                    nextIndex = 0;
                }
                int fraction = phase & 0xFFF;
                int interpolated = NoiseSampler.cosineTable[fraction];
                int sampleA = waveTable[waveIndex & 0xFF] & 255;
                int sampleB = waveTable[nextIndex & 0xFF] & 255;

                if (interpolate && partial == -1325793757 * partialCount - 1) {
                    for (int i = 0; i < ShuffleTables.tableSize * 955274563; i++) {
                        int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        // Halves the accumulated sum and biases it by 2048: a sum of -600 with a
                        // last contribution of 0 gives 2048 - 300 = 1748.
                        samples[i] = 2048 + ((partialLevel * blended >> 12) + samples[i] >> 1);
                    }
                } else {
                    for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                        int idx = pitch * -946471605 * ShuffleTables.reciprocals[i] * scale >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        samples[i] += blended * partialLevel >> 12;
                    }
                }
            }
        }
    }

    /**
     * Same as renderPartials, without the error wrapping.
     */
    void renderIntoLinear(int seedOff, int[] samples) {
        // Its arithmetic matches renderInto line for line, including the NoiseSampler.cosineTable
        // weights for both blends.
        int phaseOffset = ShuffleTables.altReciprocals[seedOff] * (stepLimit * -1029452013);

        if (1 == -1325793757 * partialCount) {
            short level = this.levels[0];
            int scale = amplitudes[0] << 12;

            int maxPhase = stepLimit * -1029452013 * scale >> 12;
            int pitchScaled = -946471605 * pitch * scale >> 12;
            int phase = scale * phaseOffset >> 12;

            int waveIndex = phase >> 12;
            int nextIndex = waveIndex + 1;
            if (nextIndex >= maxPhase) {
                nextIndex = 0;
            }
            int fraction = phase & 0xFFF;
            int interpolated = NoiseSampler.cosineTable[fraction];
            int sampleA = waveTable[waveIndex & 0xFF] & 0xFF;
            int sampleB = waveTable[nextIndex & 0xFF] & 0xFF;

            if (interpolate) {
                for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                    int idx = ShuffleTables.reciprocals[i] * (pitch * -946471605) * scale >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    // A level of 2048 and blended -2048 give (-1024 >> 1) + 2048 = 1536.
                    samples[i] = (blended * level >> 12 >> 1) + 2048;
                }
            } else {
                for (int i = 0; i < ShuffleTables.tableSize * 955274563; i++) {
                    int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    samples[i] = level * blended >> 12;
                }
            }
        } else {
            short level = this.levels[0];
            // Partial 0 writes with assignment only above the ±8 threshold; below it, entries keep
            // their earlier values.
            if (level > 8 || level < -8) {
                int scale = amplitudes[0] << 12;
                int maxPhase = -1029452013 * stepLimit * scale >> 12;
                int pitchScaled = scale * (pitch * -946471605) >> 12;
                int phase = scale * phaseOffset >> 12;

                int waveIndex = phase >> 12;
                int nextIndex = waveIndex + 1;
                if (nextIndex >= maxPhase) {
                    nextIndex = 0;
                }
                int fraction = phase & 0xFFF;
                int interpolated = NoiseSampler.cosineTable[fraction];
                int sampleA = 255 & waveTable[waveIndex & 0xFF];
                int sampleB = 255 & waveTable[nextIndex & 0xFF];

                for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                    int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    samples[i] = level * blended >> 12;
                }
            }

            for (int partial = 1; partial < -1325793757 * partialCount; partial++) {
                short partialLevel = this.levels[partial];
                if (partialLevel <= 8 && partialLevel >= -8) {
                    continue;
                }

                int scale = amplitudes[partial] << 12;
                int maxPhase = scale * (-1029452013 * stepLimit) >> 12;
                int pitchScaled = scale * (-946471605 * pitch) >> 12;
                int phase = scale * phaseOffset >> 12;

                int waveIndex = phase >> 12;
                int nextIndex = waveIndex + 1;
                if (nextIndex >= maxPhase) {
                    nextIndex = 0;
                }
                int fraction = phase & 0xFFF;
                int interpolated = NoiseSampler.cosineTable[fraction];
                int sampleA = waveTable[waveIndex & 0xFF] & 255;
                int sampleB = waveTable[nextIndex & 0xFF] & 255;

                // The bias applies only on the final loop pass, after every earlier partial has
                // added its share.
                if (interpolate && partial == -1325793757 * partialCount - 1) {
                    for (int i = 0; i < ShuffleTables.tableSize * 955274563; i++) {
                        int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        samples[i] = 2048 + ((partialLevel * blended >> 12) + samples[i] >> 1);
                    }
                } else {
                    for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                        int idx = pitch * -946471605 * ShuffleTables.reciprocals[i] * scale >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        // Each middle partial adds blended * level >> 12; blended 1200 at level
                        // 1024 adds 300.
                        samples[i] += blended * partialLevel >> 12;
                    }
                }
            }
        }
    }

    /**
     * Repeats interpolateSample's arithmetic without the exception wrapping; a change to the
     * gradient rule must be copied here too.
     */
    int blendSampleAlt(int phase, int fraction, int sampleA, int sampleB, int cosine, int pitchScaled) {
        int waveIndex = phase >> 12;
        int nextIndex = waveIndex + 1;
        if (nextIndex >= pitchScaled) {
            nextIndex = 0;
        }

        int fracPos = phase & 0xFFF;
        int wrappedA = waveIndex & 0xFF;
        int wrappedB = nextIndex & 0xFF;
        int fracNeg = fracPos - 4096;
        int fractionNeg = fraction - 4096;
        int cosVal = NoiseSampler.cosineTable[fracPos];

        int code0 = 3 & waveTable[sampleA + wrappedA];
        int base0;
        if (code0 <= 1) {
            base0 = code0 == 0 ? fraction + fracPos : fraction - fracPos;
        } else {
            base0 = 2 == code0 ? fracPos - fraction : -fracPos - fraction;
        }

        int code1 = 3 & waveTable[sampleA + wrappedB];
        int base1;
        if (code1 <= 1) {
            base1 = code1 == 0 ? fraction + fracNeg : fraction - fracNeg;
        } else {
            base1 = code1 == 2 ? fracNeg - fraction : -fracNeg - fraction;
        }

        int val0 = base0 + (cosVal * (base1 - base0) >> 12);

        int code2 = 3 & waveTable[wrappedA + sampleB];
        int base2;
        if (code2 <= 1) {
            base2 = code2 == 0 ? fracPos + fractionNeg : fractionNeg - fracPos;
        } else {
            base2 = 2 == code2 ? fracPos - fractionNeg : -fracPos - fractionNeg;
        }

        int code3 = 3 & waveTable[wrappedB + sampleB];
        int base3;
        if (code3 <= 1) {
            base3 = 0 == code3 ? fracNeg + fractionNeg : fractionNeg - fracNeg;
        } else {
            base3 = 2 == code3 ? fracNeg - fractionNeg : -fracNeg - fractionNeg;
        }

        int val1 = base2 + (cosVal * (base3 - base2) >> 12);

        // With lower-row value 1000, upper-row value 3000 and a weight of 1024, the result is 1000
        // + (1024 * 2000 >> 12) = 1500.
        return val0 + (cosine * (val1 - val0) >> 12);
    }

    void buildEnvelope(byte flag) {
        try {
            // New levels are built only when the decay factor term is positive. The factor over
            // 4096 is raised to each index, so 2048 gives levels 4096, 2048, 1024, 512 and
            // amplitudes 1, 2, 4, 8.
            if (-1005604709 * decayRatio > 0) {
                levels = new short[partialCount * -1325793757];
                amplitudes = new short[-1325793757 * partialCount];
                for (int i = 0; i < partialCount * -1325793757; i++) {
                    // The narrowing cast keeps the low 16 bits, so a factor above 4096 soon leaves
                    // short range: 8192 at index 3 gives 32768, which is stored as -32768.
                    levels[i] = (short) (int) (Math.pow(-1005604709 * decayRatio / 4096.0f, i) * 4096.0);
                    // amplitudes[i] is 2^i, which fits a short only up to i = 14; 2^15 is stored
                    // as -32768.
                    amplitudes[i] = (short) (int) Math.pow(2.0, i);
                }
            } else if (null != levels && levels.length == partialCount * -1325793757) {
                amplitudes = new short[-1325793757 * partialCount];
                for (int i = 0; i < partialCount * -1325793757; i++) {
                    amplitudes[i] = (short) (int) Math.pow(2.0, i);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anj.k(" + ')');
        }
    }

    void refreshWaveTable() {
        // Performs prepareWaveTable's steps without exception wrapping: it loads the table, builds
        // the envelope, then trims trailing partials whose level is within ±8.
        waveTable = ShuffleTables.getShuffle(-155425181 * waveOffset, 1747506212);
        buildEnvelope((byte) -72);
        for (int i = partialCount * -1325793757 - 1; i >= 1; i--) {
            short level = this.levels[i];
            if (level > 8 || level < -8) {
                break;
            }
            partialCount -= 272998795;
        }
    }

    void rebuildEnvelope() {
        // Same rule as buildEnvelope; a factor of 1024 gives levels 4096, 1024, 256, 64.
        if (-1005604709 * decayRatio > 0) {
            levels = new short[partialCount * -1325793757];
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                levels[i] = (short) (int) (Math.pow(-1005604709 * decayRatio / 4096.0f, i) * 4096.0);
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        } else if (null != levels && levels.length == partialCount * -1325793757) {
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        }
    }

    void resetEnvelope() {
        // Same rule as buildEnvelope; a factor of 3072 gives levels 4096, 3072, 2304, 1728 after
        // truncation.
        if (-1005604709 * decayRatio > 0) {
            levels = new short[partialCount * -1325793757];
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                levels[i] = (short) (int) (Math.pow(-1005604709 * decayRatio / 4096.0f, i) * 4096.0);
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        } else if (null != levels && levels.length == partialCount * -1325793757) {
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        }
    }

    public static int[] renderToneSeeded(int length, int wave, int pitchBase, int seedCutoff, int partials, float decay, boolean interpolate) {
        // Performs renderTone's construction and call order; only the constant extra arguments
        // passed to prepareWaveTable, initReciprocalTables and renderPartials differ.
        int[] buffer = new int[length];
        WaveSynthesizer generator = new WaveSynthesizer();
        generator.waveOffset = wave * -1918547125;
        generator.interpolate = interpolate;
        generator.pitch = pitchBase * 38904931;
        generator.stepLimit = 1708282651 * seedCutoff;
        generator.partialCount = 272998795 * partials;
        generator.decayRatio = (int) (4096.0f * decay) * 1533064595;
        generator.prepareWaveTable(2063719048);
        ShuffleTables.initReciprocalTables(length, 1, (short) -21445);
        generator.renderPartials(0, buffer, 985423601);
        return buffer;
    }

    void refreshEnvelope() {
        // Same rule as buildEnvelope; a factor of 4096 keeps every level at 4096, so no partial is
        // trimmed.
        if (-1005604709 * decayRatio > 0) {
            levels = new short[partialCount * -1325793757];
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                levels[i] = (short) (int) (Math.pow(-1005604709 * decayRatio / 4096.0f, i) * 4096.0);
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        } else if (null != levels && levels.length == partialCount * -1325793757) {
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        }
    }

    public static int[] renderToneFast(int length, int wave, int pitchBase, int seedCutoff, int partials, float decay, boolean interpolate) {
        // Performs renderTone's steps in the same order; only the constant extra arguments differ.
        int[] buffer = new int[length];
        WaveSynthesizer generator = new WaveSynthesizer();
        generator.waveOffset = wave * -1918547125;
        generator.interpolate = interpolate;
        generator.pitch = pitchBase * 38904931;
        generator.stepLimit = 1708282651 * seedCutoff;
        generator.partialCount = 272998795 * partials;
        generator.decayRatio = (int) (4096.0f * decay) * 1533064595;
        generator.prepareWaveTable(1711533980);
        ShuffleTables.initReciprocalTables(length, 1, (short) -10746);
        generator.renderPartials(0, buffer, 1991759408);
        return buffer;
    }

    public static int[] renderToneLooped(int length, int wave, int pitchBase, int seedCutoff, int partials, float decay, boolean interpolate) {
        // Performs renderTone's steps in the same order; only the constant extra arguments differ.
        int[] buffer = new int[length];
        WaveSynthesizer generator = new WaveSynthesizer();
        generator.waveOffset = wave * -1918547125;
        generator.interpolate = interpolate;
        generator.pitch = pitchBase * 38904931;
        generator.stepLimit = 1708282651 * seedCutoff;
        generator.partialCount = 272998795 * partials;
        generator.decayRatio = (int) (4096.0f * decay) * 1533064595;
        generator.prepareWaveTable(-261283165);
        ShuffleTables.initReciprocalTables(length, 1, (short) -5291);
        generator.renderPartials(0, buffer, -333304180);
        return buffer;
    }

    void recomputeEnvelope() {
        // Same rule as buildEnvelope; amplitudes is rebuilt on both branches, while levels is
        // rebuilt only for a positive factor.
        if (-1005604709 * decayRatio > 0) {
            levels = new short[partialCount * -1325793757];
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                levels[i] = (short) (int) (Math.pow(-1005604709 * decayRatio / 4096.0f, i) * 4096.0);
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        } else if (null != levels && levels.length == partialCount * -1325793757) {
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        }
    }

    public static int[] renderToneSmooth(int length, int wave, int pitchBase, int seedCutoff, int partials, float decay, boolean interpolate) {
        // Performs renderTone's steps in the same order; only the constant extra arguments differ.
        int[] buffer = new int[length];
        WaveSynthesizer generator = new WaveSynthesizer();
        generator.waveOffset = wave * -1918547125;
        generator.interpolate = interpolate;
        generator.pitch = pitchBase * 38904931;
        generator.stepLimit = 1708282651 * seedCutoff;
        generator.partialCount = 272998795 * partials;
        generator.decayRatio = (int) (4096.0f * decay) * 1533064595;
        generator.prepareWaveTable(-545970681);
        ShuffleTables.initReciprocalTables(length, 1, (short) -27225);
        generator.renderPartials(0, buffer, 1888448144);
        return buffer;
    }

    void updateEnvelope() {
        // Same rule as buildEnvelope; a count term of 0 yields empty arrays, and the render
        // methods then fail when they read levels[0].
        if (-1005604709 * decayRatio > 0) {
            levels = new short[partialCount * -1325793757];
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                levels[i] = (short) (int) (Math.pow(-1005604709 * decayRatio / 4096.0f, i) * 4096.0);
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        } else if (null != levels && levels.length == partialCount * -1325793757) {
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        }
    }

    void scaleEnvelope() {
        // Same rule as buildEnvelope; with a non-positive factor and levels of a different length,
        // neither array changes.
        if (-1005604709 * decayRatio > 0) {
            levels = new short[partialCount * -1325793757];
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                levels[i] = (short) (int) (Math.pow(-1005604709 * decayRatio / 4096.0f, i) * 4096.0);
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        } else if (null != levels && levels.length == partialCount * -1325793757) {
            amplitudes = new short[-1325793757 * partialCount];
            for (int i = 0; i < partialCount * -1325793757; i++) {
                amplitudes[i] = (short) (int) Math.pow(2.0, i);
            }
        }
    }

    /**
     * Same as renderPartials, without the error wrapping.
     */
    void renderIntoAlt(int seedOff, int[] samples) {
        // Performs renderPartials' steps without exception wrapping, so a failure reaches the
        // caller as the raw runtime exception.
        int phaseOffset = ShuffleTables.altReciprocals[seedOff] * (stepLimit * -1029452013);

        if (1 == -1325793757 * partialCount) {
            short level = this.levels[0];
            int scale = amplitudes[0] << 12;

            int maxPhase = stepLimit * -1029452013 * scale >> 12;
            int pitchScaled = -946471605 * pitch * scale >> 12;
            int phase = scale * phaseOffset >> 12;

            int waveIndex = phase >> 12;
            int nextIndex = waveIndex + 1;
            if (nextIndex >= maxPhase) {
                nextIndex = 0;
            }
            int fraction = phase & 0xFFF;
            int interpolated = NoiseSampler.cosineTable[fraction];
            int sampleA = waveTable[waveIndex & 0xFF] & 0xFF;
            int sampleB = waveTable[nextIndex & 0xFF] & 0xFF;

            if (interpolate) {
                for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                    int idx = ShuffleTables.reciprocals[i] * (pitch * -946471605) * scale >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    samples[i] = (blended * level >> 12 >> 1) + 2048;
                }
            } else {
                for (int i = 0; i < ShuffleTables.tableSize * 955274563; i++) {
                    int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    samples[i] = level * blended >> 12;
                }
            }
        } else {
            short level = this.levels[0];
            // Partial 0 is assigned only above the ±8 threshold, matching the other render
            // methods.
            if (level > 8 || level < -8) {
                int scale = amplitudes[0] << 12;
                int maxPhase = -1029452013 * stepLimit * scale >> 12;
                int pitchScaled = scale * (pitch * -946471605) >> 12;
                int phase = scale * phaseOffset >> 12;

                int waveIndex = phase >> 12;
                int nextIndex = waveIndex + 1;
                if (nextIndex >= maxPhase) {
                    nextIndex = 0;
                }
                int fraction = phase & 0xFFF;
                int interpolated = NoiseSampler.cosineTable[fraction];
                int sampleA = 255 & waveTable[waveIndex & 0xFF];
                int sampleB = 255 & waveTable[nextIndex & 0xFF];

                for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                    int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                    int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                    samples[i] = level * blended >> 12;
                }
            }

            for (int partial = 1; partial < -1325793757 * partialCount; partial++) {
                short partialLevel = this.levels[partial];
                if (partialLevel <= 8 && partialLevel >= -8) {
                    continue;
                }

                int scale = amplitudes[partial] << 12;
                int maxPhase = scale * (-1029452013 * stepLimit) >> 12;
                int pitchScaled = scale * (-946471605 * pitch) >> 12;
                int phase = scale * phaseOffset >> 12;

                int waveIndex = phase >> 12;
                int nextIndex = waveIndex + 1;
                if (nextIndex >= maxPhase) {
                    nextIndex = 0;
                }
                int fraction = phase & 0xFFF;
                int interpolated = NoiseSampler.cosineTable[fraction];
                int sampleA = waveTable[waveIndex & 0xFF] & 255;
                int sampleB = waveTable[nextIndex & 0xFF] & 255;

                // Under interpolate the last partial halves the running sum and adds 2048, as in
                // renderPartials.
                if (interpolate && partial == -1325793757 * partialCount - 1) {
                    for (int i = 0; i < ShuffleTables.tableSize * 955274563; i++) {
                        int idx = scale * (-946471605 * pitch * ShuffleTables.reciprocals[i]) >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        samples[i] = 2048 + ((partialLevel * blended >> 12) + samples[i] >> 1);
                    }
                } else {
                    for (int i = 0; i < 955274563 * ShuffleTables.tableSize; i++) {
                        int idx = pitch * -946471605 * ShuffleTables.reciprocals[i] * scale >> 12;
                        int blended = interpolateSample(idx, fraction, sampleA, sampleB, interpolated, pitchScaled, -1878376631);
                        // Later partials add their weighted noise onto the running sum in samples.
                        samples[i] += blended * partialLevel >> 12;
                    }
                }
            }
        }
    }
}
