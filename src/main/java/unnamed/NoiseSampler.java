/*
 * Renders tileable 3D gradient noise over a grid in 12-bit fixed-point arithmetic, and leaves the
 * storing of results to subclasses. The constructor builds the per-voice amplitude table and a
 * seeded 512-entry permutation table. renderNoise then visits every z, y, x point, evaluates each
 * voice at a frequency set by its amplitude and the scale fields, and passes each value to
 * writeSample. beginRender runs once before that walk, and endRow runs after each point's voices,
 * so a subclass can keep its own write position across these calls. The shared fade table is built
 * once, when the class loads.
 */
package unnamed;

import java.util.Random;

public abstract class NoiseSampler {
	/**
	 * Number of voices evaluated at each point; it sizes the amplitudes array, so it must be set
	 * before that table is built.
	 */
	int voiceCount;
	/**
	 * Coordinates and fade weights are 12-bit fixed point: FIXED_ONE stands for 1.0, FIXED_SHIFT
	 * scales a product back, and FIXED_MASK keeps the fractional part.
	 */
	static final int FIXED_SHIFT = 12;
	static final int FIXED_MASK = 4095;
	static final int FIXED_ONE = 4096;
	/**
	 * Fade weight for each 12-bit fraction, indexed by a position masked with FIXED_MASK; it rises
	 * from 0 at index 0 to close to FIXED_ONE at the last index.
	 */
	public static final int[] cosineTable = new int[FIXED_ONE];
	/**
	 * One entry per voice, equal to 2 to the power of the voice index; renderNoise multiplies
	 * sample coordinates by it, so each voice runs at twice the frequency of the one before.
	 */
	short[] amplitudes;
	/**
	 * The shuffles fill the lower 256 slots and also write each value into index + 256, so sums
	 * such as permutation[cellZ] + cellY, which reach at most 255 + 255 = 510, index the table
	 * with no further mask.
	 */
	short[] permutation = new short[512];
	int seed = 0;
	/**
	 * Lattice cells per unit on each axis for a voice of amplitude 1; the constructor replaces
	 * these defaults.
	 */
	int scaleX = 4;
	int scaleY = 4;
	int scaleZ = 4;

	// Fade curve (6t^5 - 15t^4 + 10t^3 in 12-bit fixed point) for every fractional position
	static {
		for (int i = 0; i < FIXED_ONE; i++) {
			cosineTable[i] = cosineTableEntry(i);
		}
	}

	abstract void prepare();

	/** renderNoise under the name the texture generators call. */
	void generate(int sizeX, int sizeY, int sizeZ) {
		renderNoise(sizeX, sizeY, sizeZ);
	}

	/**
	 * Samples a sizeX by sizeY by sizeZ grid that spans one unit on each axis. A zero size skips
	 * its step-table loop and its sample loop, so no division by zero happens.
	 */
	void renderNoise(int sizeX, int sizeY, int sizeZ) {
		int[] xSteps = new int[sizeX];
		int[] ySteps = new int[sizeY];
		int[] zSteps = new int[sizeZ];
		for (int i = 0; i < sizeX; i++) {
			// Position of sample i as a 12-bit fraction of the grid: with sizeX 256, i = 128 gives
			// (128 << 12) / 256 = 2048, which is one half.
			xSteps[i] = (i << FIXED_SHIFT) / sizeX;
		}
		for (int i = 0; i < sizeY; i++) {
			ySteps[i] = (i << FIXED_SHIFT) / sizeY;
		}
		for (int i = 0; i < sizeZ; i++) {
			zSteps[i] = (i << FIXED_SHIFT) / sizeZ;
		}
		// Called once, after the step tables are built and before the first writeSample.
		beginRender();
		for (int z = 0; z < sizeZ; z++) {
			for (int y = 0; y < sizeY; y++) {
				for (int x = 0; x < sizeX; x++) {
					for (int voice = 0; voice < voiceCount; voice++) {
						// wrapX works out to amplitudes[voice] * scaleX, the number of lattice
						// cells this voice spans across the grid; scaledX works out to
						// amplitudes[voice] * xSteps[x].
						int amplitude = amplitudes[voice] << FIXED_SHIFT;
						int wrapX = amplitude * scaleX >> FIXED_SHIFT;
						int wrapY = amplitude * scaleY >> FIXED_SHIFT;
						int wrapZ = amplitude * scaleZ >> FIXED_SHIFT;
						int scaledX = amplitude * xSteps[x] >> FIXED_SHIFT;
						int scaledY = amplitude * ySteps[y] >> FIXED_SHIFT;
						int scaledZ = amplitude * zSteps[z] >> FIXED_SHIFT;
						// posX is the lattice coordinate in fixed point: with amplitude 2, scaleX
						// 4 and xSteps 2048, scaledX is 4096 and posX is 16384, which is cell 4
						// with fraction 0 in a wrap of 8 cells.
						int posX = scaledX * scaleX;
						int posY = scaledY * scaleY;
						int posZ = scaledZ * scaleZ;
						int cellX = posX >> FIXED_SHIFT;
						int cellXPlusOne = cellX + 1;
						int cellXWrapped = cellX & 255;
						int cellY = posY >> FIXED_SHIFT;
						int cellYPlusOne = cellY + 1;
						int cellYWrapped = cellY & 255;
						int cellZ = posZ >> FIXED_SHIFT;
						int cellZPlusOne = cellZ + 1;
						int cellZWrapped = cellZ & 255;
						// The neighbour cell wraps to 0 at the voice's wrap count rather than at
						// 256, so the last cell blends back into the first and the noise tiles
						// across the grid: with wrapX 8, cell 7 pairs with cell 0.
						if (cellXPlusOne >= wrapX) {
							cellXPlusOne = 0;
						} else {
							cellXPlusOne &= 255;
						}
						if (cellYPlusOne >= wrapY) {
							cellYPlusOne = 0;
						} else {
							cellYPlusOne &= 255;
						}
						if (cellZPlusOne >= wrapZ) {
							cellZPlusOne = 0;
						} else {
							cellZPlusOne &= 255;
						}
						int fracX = posX & FIXED_MASK;
						int fracY = posY & FIXED_MASK;
						int fracZ = posZ & FIXED_MASK;
						int fadeX = cosineTable[fracX];
						int fadeY = cosineTable[fracY];
						int fadeZ = cosineTable[fracZ];
						// Offsets from the far corner of the cell, between -4096 and -1, used for
						// the gradients at the +1 corners.
						int fracXShifted = fracX - FIXED_ONE;
						int fracYShifted = fracY - FIXED_ONE;
						int fracZShifted = fracZ - FIXED_ONE;
						// Corner hashes chain through the table Z first, then Y, then X; each sum
						// is at most 510, which stays inside the 512 entries.
						short hashZ0 = permutation[cellZWrapped];
						short hashZ1 = permutation[cellZPlusOne];
						short hash00 = permutation[hashZ0 + cellYWrapped];
						short hash01 = permutation[hashZ0 + cellYPlusOne];
						short hash10 = permutation[hashZ1 + cellYWrapped];
						short hash11 = permutation[hashZ1 + cellYPlusOne];
						int g000 = gradient(permutation[cellXWrapped + hash00], fracX, fracY, fracZ);
						int g100 = gradient(permutation[cellXPlusOne + hash00], fracXShifted, fracY, fracZ);
						int g010 = gradient(permutation[cellXWrapped + hash01], fracX, fracYShifted, fracZ);
						int g110 = gradient(permutation[cellXPlusOne + hash01], fracXShifted, fracYShifted, fracZ);
						int g001 = gradient(permutation[cellXWrapped + hash10], fracX, fracY, fracZShifted);
						int g101 = gradient(permutation[cellXPlusOne + hash10], fracXShifted, fracY, fracZShifted);
						int g011 = gradient(permutation[cellXWrapped + hash11], fracX, fracYShifted, fracZShifted);
						int g111 = gradient(permutation[cellXPlusOne + hash11], fracXShifted, fracYShifted, fracZShifted);
						// Trilinear blend: corner pairs along X with fadeX, then the two X results
						// of each Z layer along Y with fadeY, then the two layers along Z with
						// fadeZ.
						int blend0 = g000 + (fadeX * (g100 - g000) >> FIXED_SHIFT);
						int blend1 = g010 + (fadeX * (g110 - g010) >> FIXED_SHIFT);
						int blend0Y = blend0 + (fadeY * (blend1 - blend0) >> FIXED_SHIFT);
						int blend2 = g001 + (fadeX * (g101 - g001) >> FIXED_SHIFT);
						int blend3 = g011 + (fadeX * (g111 - g011) >> FIXED_SHIFT);
						int blend1X = blend2 + (fadeY * (blend3 - blend2) >> FIXED_SHIFT);
						int finalValue = blend0Y + (fadeZ * (blend1X - blend0Y) >> FIXED_SHIFT);
						// Each gradient is a signed sum of two offsets of magnitude at most 4096,
						// and each blend stays between its inputs, so values fall roughly within
						// -8192 to 8192.
						writeSample(voice, finalValue);
					}
					// Runs after all voices of one point, so it fires sizeX * sizeY * sizeZ times.
					endRow();
				}
			}
		}
	}

	abstract void beginRender();

	abstract void endRow();

	/**
	 * Receives the value of each voice for the current point, in voice order.
	 */
	abstract void writeSample(int voice, int value);

	// Picks one of the gradient directions from the low four hash bits
	static int gradient(int hash, int x, int y, int z) {
		// Only the low four bits count, which gives 12 distinct directions, four of them repeated.
		// For hash 5, u is x and v is z; bit 0 negates u and bit 1 is clear, so the result is z -
		// x.
		int h = hash & 15;
		int u = h < 8 ? x : y;
		int v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}

	/**
	 * Allocates a new array sized by voiceCount: with 3 voices it holds 1, 2, 4.
	 */
	void resetAmplitudes() {
		amplitudes = new short[voiceCount];
		for (int i = 0; i < voiceCount; i++) {
			amplitudes[i] = (short) (int) Math.pow(2.0D, i);
		}
	}

	/**
	 * Builds the same table as resetAmplitudes; this is the one the constructor calls.
	 */
	void initAmplitudes() {
		amplitudes = new short[voiceCount];
		for (int i = 0; i < voiceCount; i++) {
			amplitudes[i] = (short) (int) Math.pow(2.0D, i);
		}
	}

	abstract void applyParams(int width, int height);

	/**
	 * Same fade polynomial as cosineTableEntry, computed directly instead of read from
	 * cosineTable.
	 */
	static final int cosineFade(int value) {
		int x2 = (value * value) >> FIXED_SHIFT;
		int x3 = (x2 * value) >> FIXED_SHIFT;
		int x4 = ((value * 6 - 15 * FIXED_ONE) * value) >> FIXED_SHIFT;
		int curved = FIXED_ONE * 10 + x4;
		return (curved * x3) >> FIXED_SHIFT;
	}

	abstract void finish();

	/**
	 * Seeded from seed, so equal seeds give equal tables. It walks the top index down, swaps in a
	 * position j drawn through BrowserLauncher.nextBoundedInt, and writes the settled value into both halves.
	 */
	void shufflePermutation1() {
		// Seeding from seed makes the table depend only on it; the variants differ only in the
		// last argument they pass to nextBoundedInt.
		Random random = new Random((long) this.seed);
		// Sets slots 0 to 254 to their own index before the shuffle.
		for (int i = 0; i < 255; i++) {
			permutation[i] = (short) i;
		}
		for (int i = 0; i < 255; i++) {
			int index = 255 - i;
			int j = BrowserLauncher.nextBoundedInt(random, index, 1286773757);
			short temp = permutation[j];
			permutation[j] = permutation[index];
			permutation[index + 256] = permutation[index] = temp;
		}
	}

	abstract void flush();

	abstract void reset();

	abstract void setSize(int x, int y);

	/**
	 * Computes ((6t - 15)t + 10)t^3 with t = index / 4096, truncating after each product. Index
	 * 2048 gives x2 = 1024, x3 = 512, x4 = -24576, curved = 16384 and a result of 2048, so one
	 * half maps to one half.
	 */
	static final int cosineTableEntry(int index) {
		int x2 = (index * index) >> FIXED_SHIFT;
		int x3 = (x2 * index) >> FIXED_SHIFT;
		int x4 = ((index * 6 - 15 * FIXED_ONE) * index) >> FIXED_SHIFT;
		int curved = FIXED_ONE * 10 + x4;
		return (curved * x3) >> FIXED_SHIFT;
	}

	abstract void release();

	void initAmplitudesB() {
		amplitudes = new short[voiceCount];
		for (int i = 0; i < voiceCount; i++) {
			amplitudes[i] = (short) (int) Math.pow(2.0D, i);
		}
	}

	void shufflePermutation2() {
		Random random = new Random((long) this.seed);
		for (int i = 0; i < 255; i++) {
			permutation[i] = (short) i;
		}
		for (int i = 0; i < 255; i++) {
			int index = 255 - i;
			int j = BrowserLauncher.nextBoundedInt(random, index, 1969077568);
			short temp = permutation[j];
			permutation[j] = permutation[index];
			permutation[index + 256] = permutation[index] = temp;
		}
	}

	abstract void setPosition(int x, int y);

	void shufflePermutation3() {
		Random random = new Random((long) this.seed);
		for (int i = 0; i < 255; i++) {
			permutation[i] = (short) i;
		}
		for (int i = 0; i < 255; i++) {
			int index = 255 - i;
			int j = BrowserLauncher.nextBoundedInt(random, index, -675228033);
			short temp = permutation[j];
			permutation[j] = permutation[index];
			permutation[index + 256] = permutation[index] = temp;
		}
	}

	void shufflePermutation4() {
		Random random = new Random((long) this.seed);
		for (int i = 0; i < 255; i++) {
			permutation[i] = (short) i;
		}
		for (int i = 0; i < 255; i++) {
			int index = 255 - i;
			int j = BrowserLauncher.nextBoundedInt(random, index, -506694410);
			short temp = permutation[j];
			permutation[j] = permutation[index];
			permutation[index + 256] = permutation[index] = temp;
		}
	}

	/**
	 * seed and voiceCount must be set before the two calls below, which read them to seed the
	 * shuffle and to size the amplitudes.
	 */
	NoiseSampler(int seed, int voiceCount, int scaleX, int scaleY, int scaleZ) {
		this.seed = seed;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
		this.voiceCount = voiceCount;
		initAmplitudes();
		shufflePermutation6();
	}

	void shufflePermutation5() {
		Random random = new Random((long) this.seed);
		for (int i = 0; i < 255; i++) {
			permutation[i] = (short) i;
		}
		for (int i = 0; i < 255; i++) {
			int index = 255 - i;
			int j = BrowserLauncher.nextBoundedInt(random, index, -1483882018);
			short temp = permutation[j];
			permutation[j] = permutation[index];
			permutation[index + 256] = permutation[index] = temp;
		}
	}

	void shufflePermutation6() {
		Random random = new Random((long) this.seed);
		// Unlike the other variants, this one sets all 256 slots, including slot 255, before
		// shuffling.
		for (int i = 0; i < 256; i++) {
			permutation[i] = (short) i;
		}
		// Walks index from 255 down to 1, swapping slot j into it and copying the value placed at
		// index into index + 256 as well.
		for (int i = 0; i < 255; i++) {
			int index = 255 - i;
			int j = BrowserLauncher.nextBoundedInt(random, index, -1867505695);
			short temp = permutation[j];
			permutation[j] = permutation[index];
			permutation[index + 256] = permutation[index] = temp;
		}
		// Slot 0 is never an index of the loop, so its copy in slot 256 is written here, after the
		// last swap that could change it.
		permutation[256] = permutation[0];
	}

	/**
	 * Another copy of the fade polynomial, giving the same results as cosineTableEntry for the
	 * same input.
	 */
	static final int cosineCurve(int value) {
		int x2 = (value * value) >> FIXED_SHIFT;
		int x3 = (x2 * value) >> FIXED_SHIFT;
		int x4 = ((value * 6 - 15 * FIXED_ONE) * value) >> FIXED_SHIFT;
		int curved = FIXED_ONE * 10 + x4;
		return (curved * x3) >> FIXED_SHIFT;
	}
}
