package unnamed;

/**
 * Holds the shared settings.
 */
public final class Config {
	public static ClientSettings settings;

	Config() {
	}
}
