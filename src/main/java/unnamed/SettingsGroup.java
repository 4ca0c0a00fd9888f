package unnamed;

/**
 * Holds the shared current.
 */
public class SettingsGroup {
	public static SettingsGroup current;
}
