/*
 * Pairs a key with a value, a priority and a timestamp. Equality and hashing depend on the key
 * alone, while every compare method orders by priority alone. So two nodes can be equal yet
 * compare as non-zero, or compare as 0 with different keys. The key-equality methods throw
 * IllegalArgumentException for any argument that is not a KeyedNode, including null, rather than
 * returning false. The static methods are script handlers that pop operands from a ScriptState and
 * set entity fields or call other services.
 */
package unnamed;

public final class KeyedNode implements Comparable {

	/** Shared lobby state (the first commit's LobbyState in ScriptCommands.initDefaults): set by ImageUtil.setActiveWorld, set to Direction.NONE (-3) after ActionType2.sendMessage or its twin RenderSettings.sendStringPacket sends its text. */
	static Direction sharedIndex;
	static FriendUpdate pendingUpdate = null;
	long timestamp;
	Object key;
	long priority;
	Object value;
	static Direction direction;

	int comparePriority(KeyedNode other, int unused) {
		try {
			// Both priorities are multiplied by the same constant and the products are compared,
			// with long overflow, to return -1, 0 or 1. The raw fields are never compared
			// directly.
			return this.priority * -8362401334596799493L < -8362401334596799493L * other.priority ? -1 : (this.priority * -8362401334596799493L > other.priority * -8362401334596799493L ? 1 : 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.m(" + ')');
		}
	}

	int comparePriorityDirect(KeyedNode other) {
		return this.priority * -8362401334596799493L < -8362401334596799493L * other.priority ? -1 : (this.priority * -8362401334596799493L > other.priority * -8362401334596799493L ? 1 : 0);
	}

	@Override
	public boolean equals(Object object) {
		try {
			if (object instanceof KeyedNode) {
				KeyedNode other = (KeyedNode)object;
				// A null key in this node throws NullPointerException, which is wrapped like any
				// other RuntimeException here.
				return this.key.equals(other.key);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.equals(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			// Hashing only the key keeps hashCode consistent with equals. A null key fails here
			// too.
			return this.key.hashCode();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.hashCode(" + ')');
		}
	}

	@Override
	public int compareTo(Object object) {
		try {
			KeyedNode other = (KeyedNode)object;
			// The cast is unchecked, so an argument that is not a KeyedNode throws
			// ClassCastException, which the catch then wraps.
			return this.comparePriority(other, -1029600610);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.compareTo(" + ')');
		}
	}

	/**
	 * Follows the same rule as equals, but exceptions propagate unwrapped. The other key-equality
	 * and key-hash methods below follow the same pattern.
	 */
	public boolean matchesKey(Object object) {
		if (object instanceof KeyedNode) {
			KeyedNode other = (KeyedNode)object;
			return this.key.equals(other.key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int keyHash() {
		return this.key.hashCode();
	}

	public boolean sameKeyAs(Object object) {
		if (object instanceof KeyedNode) {
			KeyedNode other = (KeyedNode)object;
			return this.key.equals(other.key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public boolean isKeyEqual(Object object) {
		if (object instanceof KeyedNode) {
			KeyedNode other = (KeyedNode)object;
			return this.key.equals(other.key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int keyHashCode() {
		return this.key.hashCode();
	}

	public int hashKey() {
		return this.key.hashCode();
	}

	/**
	 * priority and timestamp start at 0, so nodes built here compare as 0 with each other until a
	 * priority is set.
	 */
	KeyedNode(Object value, Object key) {
		try {
			this.value = value;
			this.key = key;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.<init>(" + ')');
		}
	}

	public boolean keyMatches(Object object) {
		if (object instanceof KeyedNode) {
			KeyedNode other = (KeyedNode)object;
			return this.key.equals(other.key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	int comparePriorityRaw(KeyedNode other) {
		return this.priority * -8362401334596799493L < -8362401334596799493L * other.priority ? -1 : (this.priority * -8362401334596799493L > other.priority * -8362401334596799493L ? 1 : 0);
	}

	public int compareWithKey(Object object) {
		KeyedNode other = (KeyedNode)object;
		return this.comparePriority(other, 39869775);
	}

	public int compareWithValue(Object object) {
		KeyedNode other = (KeyedNode)object;
		return this.comparePriority(other, -156445583);
	}

	public int compareWithRank(Object object) {
		KeyedNode other = (KeyedNode)object;
		return this.comparePriority(other, -1803084614);
	}

	static final void setBooleanFromStack(EntityState entity, ScriptContext context, ScriptState state, int unused) {
		try {
			// Only exactly 1 sets isLit; 0, 2 or any other value clears it. The region is marked
			// loaded either way.
			entity.isLit = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
			ItemWarning.markRegionLoaded(entity, (byte)45);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.eh(" + ')');
		}
	}

	static final void copyPlayerRef(EntityState entity, ScriptContext context, ScriptState state, byte unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// The name is copied only while listState is 2 and the index is below friendCount.
			// Otherwise parentName keeps its old value.
			if(2 == client.listState * -532278969 && index < client.friendCount * -1988782395) {
				entity.parentName = client.friends[index].name;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.io(" + ')');
		}
	}

	static final void dispatchScriptOp(ScriptState state, int unused) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			EntityState spec = ParamUtil.lookupEntry(id, -2118621755);
			// As in ActionType.dispatchInterfaceOp, the high 16 bits of the popped id pick the
			// group and the full id finds the entry.
			ScriptContext type = ParamTypes.groups[id >> 16];
			Frame.setStringArg(spec, type, state, -733065760);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.oi(" + ')');
		}
	}

	static final void pushFieldValue(ScriptState state, int unused) {
		try {
			// Pushes the height of the secondary ref's entity when useSecondary is set, and of the
			// primary ref's entity otherwise.
			WidgetRef context = state.useSecondary?state.secondaryRef:state.primaryRef;
			EntityState entity = context.entity;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1183602217 * entity.height;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.pc(" + ')');
		}
	}

	static final void callStringPair(ScriptState state, int unused) {
		try {
			state.objectStackSize -= 313506602;
			// Pops two strings. The lower slot becomes the first argument to sendChatMessage.
			String first = (String) state.objectStack[-1254652483 * state.objectStackSize];
			String second = (String) state.objectStack[1 + state.objectStackSize * -1254652483];
			ItemKey.sendChatMessage(first, second, (short)19217);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.xb(" + ')');
		}
	}

	static final void resetDialogState(ScriptState state, int unused) {
		try {
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// The options reload from their own weatherState with the popped id before the request
			// is sent, and dialogOpen is cleared last.
			ObjectDefinition.options.loadFrom(ObjectDefinition.options.weatherState, id, (byte)-98);
			FlagSettings.sendRequest(1148873484);
			client.dialogOpen = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nv.ans(" + ')');
		}
	}
}
