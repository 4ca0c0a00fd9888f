package unnamed;

/**
 * The variable definitions of the USE domain (CacheStore), which the slot table also falls back
 * to (SlotSource) when an id is past its own table.
 */
public class ObjectLayerProvider extends CacheStore implements SlotSource {

	public ObjectLayerProvider(ConnectionConfig config, ActionType type, LoginState2 language, Archive archive) {
		super(config, type, language, archive);
	}

	/** Its variables carry a client code (ToggleSetting casts them to CacheEntry). */
	@Override
	DefinitionParser newDefinition(int id) {
		return new CacheEntry(this.actionType, id);
	}

	/** The number of variables of the domain (getSize), as TimedValueTable sizes its values by it. */
	public int size(byte guard) {
		return this.getSize(guard);
	}

	/** The definition of variable id (getDefinition). */
	public DefinitionParser get(int id, int guard) {
		return this.getDefinition(id, guard);
	}

	/** Same as get. */
	public DefinitionParser lookup(int id, int guard) {
		return this.getDefinition(id, guard);
	}

	@Override
	public DefinitionParser find(int id, int guard) {
		return this.getDefinition(id, guard);
	}
}
