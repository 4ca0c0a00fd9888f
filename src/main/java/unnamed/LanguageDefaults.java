package unnamed;

/**
 * The language whose texts stand in where the current language has none, and that chat prefixes
 * are also matched in.
 */
public class LanguageDefaults {

	public static Language sharedState;
}
