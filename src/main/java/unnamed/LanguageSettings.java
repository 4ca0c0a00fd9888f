package unnamed;

/**
 * The language the client currently shows its texts in.
 */
public class LanguageSettings {

	public static Language current;
}
