/*
 * Defines a fixed set of value types, each holding an id, a byte size, an element size and a kind,
 * all stored multiplied by constants. The static block builds them once, and values and allValues
 * return them in the same fixed order. The four lookup methods scan the array from
 * NpcCache.getSizes for a matching id. The remaining static methods are script operations: they
 * pick the primary or secondary widget reference, change a component, push an int, or send a
 * packet.
 */
package unnamed;

public class ScriptValueType
{
	static final ScriptValueType KIND_12;
	static final ScriptValueType KIND_9;
	public static final ScriptValueType KIND_11;
	static final ScriptValueType KIND_4;
	public static final ScriptValueType KIND_6;
	public static final ScriptValueType KIND_7;
	static final ScriptValueType KIND_8;
	static final ScriptValueType KIND_13;
	public static final ScriptValueType KIND_10;
	static final ScriptValueType KIND_2;
	public int opcodeId;
	static final ScriptValueType KIND_14;
	public static final ScriptValueType KIND_1;
	static final ScriptValueType KIND_15;
	public static final ScriptValueType KIND_0;
	public int byteSize;
	public int elementSize;
	public int kind;

	static {
		// Arguments are id, byte size, element size and kind. Ids run from 0 to 15 except 3 and 5,
		// and most types have a byte size of zero.
		KIND_0 = new ScriptValueType(0, 2, 2, 1);
		KIND_1 = new ScriptValueType(1, 2, 2, 0);
		KIND_2 = new ScriptValueType(2, 4, 4, 0);
		KIND_4 = new ScriptValueType(4, 1, 1, 1);
		KIND_6 = new ScriptValueType(6, 0, 4, 2);
		KIND_7 = new ScriptValueType(7, 0, 1, 1);
		KIND_8 = new ScriptValueType(8, 0, 4, 1);
		KIND_9 = new ScriptValueType(9, 0, 4, 1);
		KIND_10 = new ScriptValueType(10, 2, 2, 0);
		KIND_11 = new ScriptValueType(11, 0, 1, 2);
		KIND_12 = new ScriptValueType(12, 0, 1, 0);
		KIND_13 = new ScriptValueType(13, 0, 1, 0);
		KIND_14 = new ScriptValueType(14, 0, 4, 1);
		KIND_15 = new ScriptValueType(15, 0, 1, 0);
	}

	/**
	 * Scans the array linearly and returns the first type whose scaled opcodeId equals id, or null
	 * when none match. fromCode, fromNumber and fromIndex do the same thing.
	 */
	public static ScriptValueType fromId(final int id) {
		final ScriptValueType[] types = NpcCache.getSizes(-399458683);
		for (int i = 0; i < types.length; ++i) {
			if (id == -1701888575 * types[i].opcodeId) {
				return types[i];
			}
		}
		return null;
	}

	ScriptValueType(final int opcodeId, final int byteSize, final int elementSize, final int kind) {
		try {
			this.opcodeId = -1053175231 * opcodeId;
			this.byteSize = 326803087 * byteSize;
			this.elementSize = -1837347011 * elementSize;
			this.kind = kind * 2024209973;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.<init>(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, so a caller may change it without affecting others. The
	 * order is fixed and not by id (KIND_0, KIND_9, KIND_13 and so on), and allValues returns the
	 * same 14 entries.
	 */
	static ScriptValueType[] values() {
		return new ScriptValueType[] { ScriptValueType.KIND_0, ScriptValueType.KIND_9, ScriptValueType.KIND_13, ScriptValueType.KIND_8, ScriptValueType.KIND_2, ScriptValueType.KIND_6, ScriptValueType.KIND_4, ScriptValueType.KIND_14, ScriptValueType.KIND_15, ScriptValueType.KIND_1, ScriptValueType.KIND_7, ScriptValueType.KIND_11, ScriptValueType.KIND_10, ScriptValueType.KIND_12 };
	}

	public static ScriptValueType fromCode(final int id) {
		final ScriptValueType[] types = NpcCache.getSizes(-1352702493);
		for (int i = 0; i < types.length; ++i) {
			if (id == -1701888575 * types[i].opcodeId) {
				return types[i];
			}
		}
		return null;
	}

	static ScriptValueType[] allValues() {
		return new ScriptValueType[] { ScriptValueType.KIND_0, ScriptValueType.KIND_9, ScriptValueType.KIND_13, ScriptValueType.KIND_8, ScriptValueType.KIND_2, ScriptValueType.KIND_6, ScriptValueType.KIND_4, ScriptValueType.KIND_14, ScriptValueType.KIND_15, ScriptValueType.KIND_1, ScriptValueType.KIND_7, ScriptValueType.KIND_11, ScriptValueType.KIND_10, ScriptValueType.KIND_12 };
	}

	public static ScriptValueType fromNumber(final int id) {
		final ScriptValueType[] types = NpcCache.getSizes(-756074468);
		for (int i = 0; i < types.length; ++i) {
			if (id == -1701888575 * types[i].opcodeId) {
				return types[i];
			}
		}
		return null;
	}

	public static ScriptValueType fromIndex(final int id) {
		final ScriptValueType[] types = NpcCache.getSizes(-721173954);
		for (int i = 0; i < types.length; ++i) {
			if (id == -1701888575 * types[i].opcodeId) {
				return types[i];
			}
		}
		return null;
	}

	/**
	 * useSecondary chooses which widget reference supplies the entity and context passed to
	 * opSetBq.
	 */
	static final void invokeCall(final ScriptState state, final byte unused) {
		try {
			final WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			SpriteDecoder.opSetBq(ref.entity, ref.context, state, -1242961221);
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.cy(" + ')');
		}
	}

	static final void applyBooleanState(final EntityState entity, final ScriptContext context, final ScriptState state, final int unused) {
		try {
			// Only the int 1 hides the component; any other value, including 2, shows it.
			entity.hidden = (state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1);
			ItemWarning.markRegionLoaded(entity, (byte)37);
			// A queued show/hide is cancelled only when the scaled childIndex is -1 and the context is not dirty.
			if (-1110741519 * entity.childIndex == -1 && !context.isDirty) {
				ModeKind.scheduleTimer(-1261100363 * entity.id, (byte) 63);
			}
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.gb(" + ')');
		}
	}

	static final void pushWidgetWidth(final ScriptState state, final short unused) {
		try {
			final EntityState entity = (state.useSecondary ? state.secondaryRef : state.primaryRef).entity;
			// Pushes the entity's width.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.width * 175886675;
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.pd(" + ')');
		}
	}

	/**
	 * Sends on outgoingAlt rather than outgoing, and touches neither stack.
	 */
	static final void sendSelectRequest(final ScriptState state, final int unused) {
		try {
			final SpriteBatch packet = Mode2.createScriptBuffer(PacketType.SELECT_REQUEST, client.outgoingAlt.queue, (byte)(-72));
			client.outgoingAlt.send(packet, 514902777);
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.ti(" + ')');
		}
	}

	/**
	 * Pushes bits 14 to 27 of the popped value. For example, 81927, which is 5 shifted left 14
	 * plus 7, yields 5. The mask also clears the sign bits left by the arithmetic shift, so -1
	 * yields 16383.
	 */
	static final void pushUpperBits(final ScriptState state, final short unused) {
		try {
			final int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			final int shifted = value >> 14;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (shifted & 0x3FFF);
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.ut(" + ')');
		}
	}

	/**
	 * Pushes exactly one int on every path. It pushes 1 when the game state is not 14 or
	 * isNotState5 holds, and 0 while EntryRegistry.dirty is set. It pushes 1 when the scaled
	 * server time is later than the clock minus 1000, and otherwise 0 after sending a request.
	 */
	static final void pushRequestResult(final ScriptState state, final short unused) {
		try {
			if (14 != 462140083 * client.gameState || PacketUtil.isNotState5(-1300346651)) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
				return;
			}
			if (EntryRegistry.dirty) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
			else if (7471324569133544691L * ServerTime.serverTime > MonotonicClock.nextMonotonicTime((byte) -22) - 1000L) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
			}
			else {
				// dirty is set before the send, so while it stays set later calls push 0 without
				// sending again.
				EntryRegistry.dirty = true;
				final SpriteBatch packet = Mode2.createScriptBuffer(PacketType.REQUEST_RESULT, client.outgoing.queue, (byte)(-71));
				// The request carries the scaled SectionLoader.extraValue as a big-endian int.
				packet.buffer.putIntBE(931417491 * SectionLoader.extraValue, 580865120);
				client.outgoing.send(packet, 514902777);
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.aqh(" + ')');
		}
	}

	/**
	 * Makes the same reference choice as invokeCall; the entity and context go to
	 * EntryTable.readStringArg.
	 */
	static final void invokeHandler(final ScriptState state, final byte unused) {
		try {
			final WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			EntryTable.readStringArg(ref.entity, ref.context, state, -273450636);
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.nx(" + ')');
		}
	}

	static final void pushCurrentId(final ScriptState state, final byte unused) {
		try {
			// Pushes -1 while no type has been set (WorldPositionState.type is null).
			if (WorldPositionState.type == null) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
			}
			else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 429039639 * WorldPositionState.type.code;
			}
		}
		catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uk.aep(" + ')');
		}
	}
}
