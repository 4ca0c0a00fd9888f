package unnamed;

/**
 * Loads loc types (LocType) from the loc data archive by id and keeps the last 64 decoded in a
 * cache. The id is split with BitMask.MASK_6 into archive group (high part) and file (low 8 bits);
 * that split is this loader's own numbering. The cache and the archive are each locked on their
 * own, never nested.
 */
public class TextureStore extends TypeStore {
	public TextureStore(ConnectionConfig gameType, LoginState2 language, boolean membersEnabled, Archive dataStore, Archive modelStore) {
		super(membersEnabled, dataStore, modelStore);
	}

	@Override
	Type newType(int id) {
		LocType type = new LocType();
		type.id = id * 1747320051;
		type.loader = this;
		return type;
	}

	/** The loc type of id (models: the base models by model list and shape, see LocType.getBaseModel). */
	public LocType get(int id, byte guard) {
		return (LocType) this.getType(id, BitMask.MASK_6, guard);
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
