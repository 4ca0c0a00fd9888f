package unnamed;

/**
 * Holds the client's settings (ObjectDefinition.options, assigned with it) under the name a settings
 * script op (ClientLoader.pushStaticValue) reads them by, as ScriptConstants.current does.
 */
public class StaticValueHolder {
	public static GameState current;
}
