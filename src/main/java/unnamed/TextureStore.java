package unnamed;

/**
 * Loads loc types (LocType) from the loc data archive by id and keeps the last 64 decoded in a
 * cache. The id is split with BitMask.MASK_6 into archive group (high part) and file (low 8 bits);
 * that split is this loader's own numbering. The cache and the archive are each locked on their
 * own, never nested.
 */
public class TextureStore {
	boolean membersEnabled;
	final Archive dataStore;
	final Archive secondaryStore;
	final ObjectCache types = new ObjectCache(64);
	/** Base models of the loc types by model list and shape (see LocType.getBaseModel). */
	final ObjectCache models = new ObjectCache(50);

	/** The render flags changed: the cached types and base models are dropped so they are built again. */
	public void applyFlags(int flags, int guard) {
		try {
			this.purge((byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextureStore.applyFlags(" + ')');
		}
	}

	/** Drops the cached loc types and base models (the shared cache reset of SceneRenderer.initializeHandlers). */
	public void purge(byte guard) {
		try {
			synchronized (this.types) {
				this.types.reset();
			}
			synchronized (this.models) {
				this.models.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextureStore.purge(" + ')');
		}
	}

	/** Whether members content is shown (the login reply's members-world flag); a change drops the cached types. */
	public void setMembers(boolean members, byte guard) {
		try {
			if (members == this.membersEnabled) {
				return;
			}
			this.membersEnabled = members;
			synchronized (this.types) {
				this.types.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextureStore.setMembers(" + ')');
		}
	}

	public TextureStore(ConnectionConfig gameType, LoginState2 language, boolean membersEnabled, Archive dataStore, Archive secondaryStore) {
		try {
			this.membersEnabled = membersEnabled;
			this.dataStore = dataStore;
			this.secondaryStore = secondaryStore;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextureStore.<init>(" + ')');
		}
	}

	/**
	 * The loc type of id, decoded on the first request. Without file data the type keeps its
	 * defaults; it is cached like any other.
	 */
	public LocType get(int id, byte guard) {
		try {
			LocType type;
			synchronized (this.types) {
				type = (LocType) this.types.get((long) id);
			}
			if (type != null) {
				return type;
			}
			byte[] data;
			synchronized (this.dataStore) {
				data = this.dataStore.getFileData(BitMask.MASK_6.shiftRightWithOffset(id, 0), BitMask.MASK_6.maskLow(id, 0), 0);
			}
			type = new LocType();
			type.id = id * 1747320051;
			type.loader = this;
			if (data != null) {
				type.decode(new ByteReader(data), 0);
			}
			synchronized (this.types) {
				this.types.putSingle(type, (long) id);
			}
			return type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextureStore.get(" + ')');
		}
	}

	/** Same as get. */
	public LocType getLocType(int id, byte guard) {
		return this.get(id, guard);
	}

	/** Same as get. */
	public LocType getDefinition(int id, byte guard) {
		return this.get(id, guard);
	}

	/** Same as get. */
	public LocType lookup(int id, byte guard) {
		return this.get(id, guard);
	}

	/** Same as get. */
	public LocType lookupLoc(int id, byte guard) {
		return this.get(id, guard);
	}

	/** Same as get. */
	public LocType load(int id, byte guard) {
		return this.get(id, guard);
	}

	/**
	 * Puts a ground item on the pile of its tile in client.groundItems (keyed plane << 28 |
	 * worldY << 14 | worldX), making the pile when the tile has none. The item goes on top of the
	 * pile, so it is the first one SceneCamera.updateSceneTile shows.
	 */
	public static void addGroundItem(int plane, int worldX, int worldY, FriendSync item, int guard) {
		try {
			int key = plane << 28 | worldY << 14 | worldX;
			StateHolder pile = (StateHolder) client.groundItems.findKeyed(key);
			if (pile == null) {
				pile = new StateHolder();
				client.groundItems.put(pile, key);
			}
			NodeList.insertBeforeNode(item, pile.state.head.next);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextureStore.addGroundItem(" + ')');
		}
	}

	/**
	 * The component param op: FriendPrinter.runQueueAction (the active component, ax.qf) and, under the
	 * name pushParam, ObjectDefinition4.executeOp (by id, rh.qs) call it. No worker of this shape exists,
	 * so it is written as the param op of ComponentDef.pushParamValue: pops the param id and pushes the
	 * component's value of it (EntityState.getStringValue or getIntAttr), or the param's default when the
	 * component has none.
	 */
	static final void applyToComponent(EntityState component, ScriptState state, short guard) {
		try {
			int key = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			ParamType type = Classes.modelCache.loadModel(key, -1376028403);
			// string-typed params go to the object stack, all others to the int stack
			if (type.isString((byte) 121)) {
				state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = component.getStringValue(key, type.defaultString);
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = component.getIntAttr(key, type.defaultInt * -1977650893);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextureStore.applyToComponent(" + ')');
		}
	}

	/** Same as applyToComponent, under the name the by-id op ObjectDefinition4.executeOp calls. */
	static final void pushParam(EntityState component, ScriptState state, short guard) {
		applyToComponent(component, state, guard);
	}
}
