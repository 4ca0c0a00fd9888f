package unnamed;

/**
 * What a WidgetLayer (a shader program set or a state binding) is built from: its name, the
 * uniform definitions it addresses by name and by position, and one lookup per child pass.
 */
public class LayerDefinition {
	String name;
	/** Uniforms of the named table, added under their position and name. */
	ComponentDefinition[] namedDefinitions;
	/** Uniforms of the entry table. */
	ComponentDefinition[] entryDefinitions;
	/** One per child renderer the layer builds. */
	WidgetLookup[] childDefinitions;
}
