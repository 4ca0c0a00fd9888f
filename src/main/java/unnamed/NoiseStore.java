package unnamed;

/**
 * Holds the shared noise.
 */
public final class NoiseStore {
	public static int[] noise;

	NoiseStore() {
	}
}
