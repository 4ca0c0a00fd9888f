package unnamed;

/**
 * Holds the shared provider.
 */
public final class Skeletons {
	public static SkeletonProvider provider;

	Skeletons() {
	}
}
