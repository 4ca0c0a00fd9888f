package unnamed;

/**
 * Holds the client's language, which the definition providers, the localized text tables and the
 * language-aware string compare read.
 */
public class ScriptConstants {

	public static LoginState2 language;
}
