package unnamed;

/**
 * What the config type loaders TextureStore (loc types) and NpcProvider (NPC types) share: the
 * last 64 types decoded, by id, and the models built from them. A type's id is split into archive
 * group and file by the loader's own BitMask. The cache and the archive are each locked on their
 * own, never nested.
 */
abstract class TypeStore {
	boolean membersEnabled;
	final Archive dataStore;
	/** The archive of the models the types name. */
	final Archive modelStore;
	final ObjectCache types = new ObjectCache(64);
	/** Models built from the types (each loader says which). */
	final ObjectCache models = new ObjectCache(50);

	TypeStore(boolean membersEnabled, Archive dataStore, Archive modelStore) {
		this.membersEnabled = membersEnabled;
		this.dataStore = dataStore;
		this.modelStore = modelStore;
	}

	/** What a store decodes: a type that reads its fields from its data. */
	interface Type {
		void decode(ByteReader data, int guard);
	}

	/** A new type of id, its id and its loader set, with its defaults. */
	abstract Type newType(int id);

	/** A new type of id, decoded from data; without data it keeps its defaults. */
	Object decodeType(int id, byte[] data) {
		Type type = this.newType(id);
		if (data != null)
			type.decode(new ByteReader(data), 0);
		return type;
	}

	/** The type of id, decoded on the first request (group and file by split) and cached. */
	Object getType(int id, BitMask split, int guard) {
		try {
			Object type;
			synchronized (this.types) {
				type = this.types.get((long) id);
			}
			if (type != null) {
				return type;
			}
			byte[] data;
			synchronized (this.dataStore) {
				data = this.dataStore.getFileData(split.shiftRightWithOffset(id, 0), split.maskLow(id, 0), 0);
			}
			type = this.decodeType(id, data);
			synchronized (this.types) {
				this.types.putSingle(type, (long) id);
			}
			return type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TypeStore.getType(" + ')');
		}
	}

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
			throw ExceptionWrapper.wrapException(e, "TypeStore.setMembers(" + ')');
		}
	}

	/** The render flags changed: the cached types and models are dropped so they are built again. */
	public void applyFlags(int flags, int guard) {
		this.purge((byte) 0);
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
			throw ExceptionWrapper.wrapException(e, "TypeStore.purge(" + ')');
		}
	}
}
