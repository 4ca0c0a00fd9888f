package unnamed;

/**
 * The variable definitions of the USE domain (CacheStore), which the slot table also falls back
 * to (SlotSource) when an id is past its own table.
 */
public class ObjectLayerProvider extends CacheStore implements SlotSource {

	public ObjectLayerProvider(ConnectionConfig config, ActionType type, LoginState2 language, Archive archive) {
		super(config, type, language, archive);
	}

	@Override
	public DefinitionParser find(int id, int guard) {
		return this.getDefinition(id, guard);
	}
}
