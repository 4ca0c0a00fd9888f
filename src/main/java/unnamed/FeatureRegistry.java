package unnamed;

/**
 * Holds the client's settings (ObjectDefinition.options, assigned with it) under the name a settings
 * script op (ClientLoader.pushFeatureEnabled) reads them by, as ScriptConstants.current does.
 */
public class FeatureRegistry {
	public static GameState instance;
}
