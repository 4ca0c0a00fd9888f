package unnamed;

/**
 * Loads NPC types (SceneObjectDefinition2) from the NPC data archive by id and keeps the last 64
 * decoded in a cache, like TextureStore does for locs. The id is split with BitMask.MASK_9 into
 * archive group (high part) and file (low 7 bits); MASK_9 is the one group split of BitMask that
 * no other loader reads, so the choice is this loader's own numbering. modelStore holds the models
 * the types name. The cache and the archives are each locked on their own, never nested.
 */
public class NpcProvider {
	boolean membersEnabled;
	final Archive dataStore;
	final Archive modelStore;
	final ObjectCache types = new ObjectCache(64);
	/** Built body and head models of the types, keyed by type id, head bit and toolkit slot. */
	final ObjectCache models = new ObjectCache(50);

	/** Whether members content is shown (the login reply's members-world flag); a change drops the cached types. */
	public void setMembers(boolean members, int guard) {
		try {
			if (members == this.membersEnabled) {
				return;
			}
			this.membersEnabled = members;
			synchronized (this.types) {
				this.types.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "NpcProvider.setMembers(" + ')');
		}
	}

	public NpcProvider(ConnectionConfig gameType, LoginState2 language, boolean membersEnabled, Archive dataStore, Archive modelStore) {
		try {
			this.membersEnabled = membersEnabled;
			this.dataStore = dataStore;
			this.modelStore = modelStore;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "NpcProvider.<init>(" + ')');
		}
	}

	/**
	 * The NPC type of id, decoded on the first request. Without file data the type keeps its
	 * defaults; it is cached like any other.
	 */
	public SceneObjectDefinition2 lookup(int id, int guard) {
		try {
			SceneObjectDefinition2 type;
			synchronized (this.types) {
				type = (SceneObjectDefinition2) this.types.get((long) id);
			}
			if (type != null) {
				return type;
			}
			byte[] data;
			synchronized (this.dataStore) {
				data = this.dataStore.getFileData(BitMask.MASK_9.shiftRightWithOffset(id, 0), BitMask.MASK_9.maskLow(id, 0), 0);
			}
			type = new SceneObjectDefinition2();
			type.id = id;
			type.loader = this;
			if (data != null) {
				type.decode(new ByteReader(data), 0);
			}
			synchronized (this.types) {
				this.types.putSingle(type, (long) id);
			}
			return type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "NpcProvider.lookup(" + ')');
		}
	}

	/** Same as lookup. */
	public SceneObjectDefinition2 getDefinition(int id, int guard) {
		return this.lookup(id, guard);
	}

	/** Same as lookup. */
	public SceneObjectDefinition2 lookupDefinition(int id, int guard) {
		return this.lookup(id, guard);
	}

	/** The render flags changed: the cached types and models are dropped so they are decoded again. */
	public void applyFlags(int flags, byte guard) {
		try {
			this.purge((byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "NpcProvider.applyFlags(" + ')');
		}
	}

	/** Drops every cached type and model. */
	public void purge(byte guard) {
		try {
			synchronized (this.types) {
				this.types.reset();
			}
			synchronized (this.models) {
				this.models.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "NpcProvider.purge(" + ')');
		}
	}

	/** Same as purge. */
	public void reset(int guard) {
		this.purge((byte) 0);
	}
}
