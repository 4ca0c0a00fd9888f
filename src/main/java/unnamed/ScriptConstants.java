package unnamed;

/**
 * Holds the client's language, which the definition providers, the localized text tables and the
 * language-aware string compare read, and the client's settings as the settings script ops read them.
 */
public class ScriptConstants {

	public static LoginState2 language;

	/** The client's settings (ObjectDefinition.options, assigned with it), under the name the settings script ops read them by. */
	public static GameState current;
}
