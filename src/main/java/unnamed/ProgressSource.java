/*
 * Reports loading progress for one named group inside an archive, and also carries several script
 * handlers. The handlers read operands from a ScriptState and either store results back or send
 * them to the server. The progress methods answer 100 once the archive says the named group is
 * ready, and otherwise ask the archive for that group's percent. The packet handlers build a
 * buffer for a fixed opcode, write int fields into it and queue it on the current PacketWriter.
 */
package unnamed;

public class ProgressSource implements ProgressProvider {

	final String name;
	final Archive store;

	ProgressSource(Archive store, String name) {
		try {
			this.store = store;
			this.name = name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.<init>(" + ')');
		}
	}

	/**
	 * count and getKind compute the same value. The ready check comes first, so a finished group
	 * reports exactly 100 whatever the percent lookup would give.
	 */
	public int count() {
		return this.store.isGroupReadyByName(this.name, (byte) -28) ? 100 : this.store.getLoadPercentOf(this.name, -407729298);
	}

	public int getKind(byte b) {
		try {
			return this.store.isGroupReadyByName(this.name, (byte) -80) ? 100 : this.store.getLoadPercentOf(this.name, -407729298);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.m(" + ')');
		}
	}

	/**
	 * Both LoadState accessors return THIRD in every case.
	 */
	public LoadState getAt(int dummy) {
		try {
			return LoadState.THIRD;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.f(" + ')');
		}
	}

	public LoadState getDefault() {
		return LoadState.THIRD;
	}

	/**
	 * Pops three ints: the primary value, the position type id and the secondary value. An unknown
	 * type id falls back to IdEnum.ZERO, so the packet always has a type to write.
	 */
	static final void sendWorldPosition(ScriptState state, int dummy) {
		try {
			// The size is lowered first, and the three operands are then read upward from the new
			// size: primary at offset 0, type id at 1, secondary at 2.
			state.intStackSize -= -40129369;
			client.publicChatMode = state.intStack[-1503809211 * state.intStackSize] * -730772921;
			WorldPositionState.type = ClientHelpers.findTypeById(state.intStack[1 + -1503809211 * state.intStackSize], (short) -27755);
			if (null == WorldPositionState.type) {
				WorldPositionState.type = IdEnum.ZERO;
			}

			client.worldPositionSecondary = state.intStack[-1503809211 * state.intStackSize + 2] * -57723439;
			// The packet writes the fields in the order they were read, with the resolved type's
			// code in the middle.
			PacketWriter writer = SceneRegion.getPacketWriter(-1500326340);
			SpriteBatch packet = Mode2.createScriptBuffer(Opcode.WORLD_POSITION, writer.listener,
					(byte) -13);
			packet.buffer.writeInt(1777942391 * client.publicChatMode, (byte) -79);
			packet.buffer.writeInt(429039639 * WorldPositionState.type.code, (byte) -28);
			packet.buffer.writeInt(client.worldPositionSecondary * 2024882993, (byte) -4);
			writer.enqueue(packet, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.adk(" + ')');
		}
	}

	static final void pushEntityTicks(ScriptState state, byte dummy) {
		try {
			// If the script target is not an Npc, the cast throws a ClassCastException, which is
			// wrapped like any other RuntimeException. The value stored is the NPC's mapSize
			// field.
			Npc entity = (Npc) state.target;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.mapSize * -1960129663;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.aur(" + ')');
		}
	}

	static final void invokeComponentAction(ScriptState state, int dummy) {
		try {
			int componentId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			EntityState component = ParamUtil.lookup(componentId, 1631679773);
			// As in ClientLoader's component handlers, the id's upper 16 bits select the group
			// whose context is passed to the invoke.
			ScriptContext context = ParamTypes.groups[componentId >> 16];
			ComponentScripts.invoke(component, context, state, -618821696);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.cr(" + ')');
		}
	}

	static final void sendItemRequest(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 1418279309;
			int value = state.intStack[-1503809211 * state.intStackSize];
			PacketWriter writer = SceneRegion.getPacketWriter(-1379262129);
			SpriteBatch packet = Mode2.createScriptBuffer(Opcode.ITEM_REQUEST, writer.listener,
					(byte) -44);
			packet.buffer.writeInt(value, (byte) -57);
			writer.enqueue(packet, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.aeo(" + ')');
		}
	}

	/**
	 * Returns true exactly when peek on the reflection cache yields an entry.
	 */
	public static boolean isDataReady(int dummy) {
		try {
			ReflectionCache cached = (ReflectionCache) ReflectionTables.reflectionCache
					.peek(1562712764);
			if (null == cached) {
				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.f(" + ')');
		}
	}

	static final void pushPlayerNames(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 1418279309;
			int index = state.intStack[state.intStackSize * -1503809211];
			String first;
			String second;
			// Both strings become empty when listState is zero or index is at or past the entry
			// count. A negative index is not filtered here and fails on the array read, surfacing
			// through the wrapped exception.
			if (client.listState * -532278969 == 0 || index >= client.entryCount * -1199824493) {
				first = "";
				second = "";
			} else {
				// The ignore list: entryCount (read through -1199824493) counts client.ignores.
				ScriptUtil entry = client.ignores[index];
				first = entry.label;

				// A null source becomes an empty string, so both stored values are non-null.
				if (null != entry.source) {
					second = entry.source;
				} else {
					second = "";
				}
			}

			// Both strings are written through the same encoded size update on objectStackSize.
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = first;
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = second;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mo.yo(" + ')');
		}
	}
}
