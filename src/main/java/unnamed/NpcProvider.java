package unnamed;

/**
 * Loads NPC types (SceneObjectDefinition2) from the NPC data archive by id and keeps the last 64
 * decoded in a cache, like TextureStore does for locs. The id is split with BitMask.MASK_9 into
 * archive group (high part) and file (low 7 bits); MASK_9 is the one group split of BitMask that
 * no other loader reads, so the choice is this loader's own numbering. modelStore holds the models
 * the types name. The cache and the archives are each locked on their own, never nested.
 */
public class NpcProvider extends TypeStore {
	public NpcProvider(ConnectionConfig gameType, LoginState2 language, boolean membersEnabled, Archive dataStore, Archive modelStore) {
		super(membersEnabled, dataStore, modelStore);
	}

	/** The NPC type of id (models: the built body and head models, by type id, head bit and toolkit slot). */
	public SceneObjectDefinition2 lookup(int id, int guard) {
		return (SceneObjectDefinition2) this.getType(id, BitMask.MASK_9, guard);
	}

	/** Same as lookup. */
	public SceneObjectDefinition2 getDefinition(int id, int guard) {
		return this.lookup(id, guard);
	}

	/** Same as lookup. */
	public SceneObjectDefinition2 lookupDefinition(int id, int guard) {
		return this.lookup(id, guard);
	}

	/** Same as purge. */
	public void reset(int guard) {
		this.purge((byte) 0);
	}

	@Override
	Type newType(int id) {
		SceneObjectDefinition2 type = new SceneObjectDefinition2();
		type.id = id;
		type.loader = this;
		return type;
	}
}
