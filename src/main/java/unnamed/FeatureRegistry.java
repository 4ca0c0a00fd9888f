package unnamed;

/**
 * Holds the shared instance.
 */
public class FeatureRegistry {
	public static FeatureRegistry instance;
}
