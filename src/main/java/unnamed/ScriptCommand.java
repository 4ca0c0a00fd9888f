/*
 * Defines twelve command constants, each storing its id multiplied by 1950722993, and fills a
 * 32-slot table keyed by the decoded id. It also holds static script operations that pop operands
 * from and push results onto ScriptState's int stack; wherever the stack's stored size is used as
 * a depth, it is multiplied by -1503809211. Alongside these are a lookup over Frame's runtimes, a
 * sort of keys with values, and a decoder that rebuilds the client's tracked NPC list from a bit
 * stream. Every method rethrows runtime failures through ExceptionWrapper, tagged with a short
 * method label.
 */
package unnamed;

public class ScriptCommand {
	public static final ScriptCommand OPCODE_30;
	static final ScriptCommand OPCODE_27;
	public static final ScriptCommand OPCODE_28;
	static final ScriptCommand OPCODE_31;
	public static final ScriptCommand OPCODE_14;
	public static final ScriptCommand OPCODE_29;
	public static final ScriptCommand OPCODE_26;
	static final ScriptCommand OPCODE_23;
	/**
	 * Holds the id multiplied by 1950722993; the table fill multiplies it by 1562623313 before
	 * using it as an index.
	 */
	public final int opcodeId;
	static final ScriptCommand OPCODE_24;
	static final ScriptCommand opcodeTable[];
	public static final ScriptCommand OPCODE_19;
	public static final ScriptCommand OPCODE_15;
	public static final ScriptCommand OPCODE_16;
	static int tickCount = 0;
	
	/**
	 * Returns all twelve constants in its own order, in a new array on each call.
	 */
	static ScriptCommand[] allOpcodes() {
		return (new ScriptCommand[] { ScriptCommand.OPCODE_31, ScriptCommand.OPCODE_14, ScriptCommand.OPCODE_23, ScriptCommand.OPCODE_16, ScriptCommand.OPCODE_29, ScriptCommand.OPCODE_27, ScriptCommand.OPCODE_24, ScriptCommand.OPCODE_30, ScriptCommand.OPCODE_19, ScriptCommand.OPCODE_15, ScriptCommand.OPCODE_26, ScriptCommand.OPCODE_28 });
	}
	
	static {
		// The constructor does not store the second argument, so these values appear only here.
		OPCODE_14 = new ScriptCommand(14, 0);
		OPCODE_16 = new ScriptCommand(16, -2);
		OPCODE_15 = new ScriptCommand(15, -1);
		OPCODE_23 = new ScriptCommand(23, 4);
		OPCODE_24 = new ScriptCommand(24, -1);
		OPCODE_19 = new ScriptCommand(19, -2);
		OPCODE_26 = new ScriptCommand(26, 0);
		OPCODE_27 = new ScriptCommand(27, 0);
		OPCODE_30 = new ScriptCommand(30, -2);
		OPCODE_28 = new ScriptCommand(28, -2);
		OPCODE_29 = new ScriptCommand(29, -2);
		OPCODE_31 = new ScriptCommand(31, 4);
		// Thirty-two slots, so every decoded id must be below 32; the ids given here run from 14
		// to 31.
		opcodeTable = new ScriptCommand[32];
		// Entries come from SlotTable2.allScriptCommands, and if two share a decoded id the later
		// one stays.
		ScriptCommand scriptCmd[] = SlotTable2.allScriptCommands((byte) 56);
		// opcodeId is stored encoded; multiplying by the inverse constant yields the plain id
		for(int i = 0; i < scriptCmd.length; i++)
			opcodeTable[scriptCmd[i].opcodeId * 1562623313] = scriptCmd[i];
	}
	
	/**
	 * The login packets of ObjectDefinition4's login state machine. The code gives no ids for these
	 * names; they are matched to the commands by packet size (own assignment): the bare one-byte
	 * handshake and acknowledgement to size-0 commands, the length-prefixed blocks to size -2 ones.
	 */
	static final ScriptCommand handshake = OPCODE_14;
	/**
	 * These aliases are initialised after the static block, in textual order, so they copy
	 * constants that are already built; placed above the block they would not see those
	 * assignments.
	 */
	static final ScriptCommand acknowledge = OPCODE_26;
	static final ScriptCommand reconnectHandshake = OPCODE_30;
	static final ScriptCommand gameLogin = OPCODE_28;
	static final ScriptCommand lobbyLogin = OPCODE_29;
	static final ScriptCommand reconnectLogin = OPCODE_16;
	/** The id as the login code reads it (opcode * 1562623313); the same as opcodeId. */
	public final int opcode;
	
	/**
	 * opcode receives the same multiplied value as opcodeId.
	 */
	ScriptCommand(int opcodeId, int stackSize) {
			try {
					this.opcodeId = opcodeId * 1950722993;
					this.opcode = this.opcodeId;
			} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lc.<init>(").append(')').toString());
			}
		}
	
	static void loadArrayElement(ScriptState scriptState, int i) {
		try {
				// Reads the key two slots below the top and the index on top, then overwrites the
				// key slot with element 0 of that entry's pair range. The decrement below drops
				// the index, so two operands become one result.
				scriptState.intStack[-1503809211 * scriptState.intStackSize - 2] = WidgetRegistry.descriptorTable.lookup(scriptState.intStack[-1503809211 * scriptState.intStackSize - 2], -2068715479).pairRanges[scriptState.intStack[scriptState.intStackSize * -1503809211 - 1]][0];
				scriptState.intStackSize -= 1418279309;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lc.i(").append(')').toString());
		}
	}
	
	static final void pushGlobal(ScriptState scriptState, int i) {
		try {
				// Adding 1418279309 to the stored size is one push: the decoded depth minus one is
				// the new top slot, which receives the decoded UrlUtil.outputVersion.
				scriptState.intStack[(scriptState.intStackSize += 1418279309) * -1503809211 - 1] = UrlUtil.outputVersion * -1464351717;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lc.asx(").append(')').toString());
		}
	}
	
	/**
	 * Returns the first runtime whose decoded id equals widgetId, or null when none matches or the
	 * array is empty.
	 */
	public static ScriptRuntime findWidgetById(int widgetId, int i) {
		try {
				ScriptRuntime runtimes[] = Frame.getRuntimes(-1577030359);
				for(int i1 = 0; i1 < runtimes.length; i1++) {
			ScriptRuntime runtime = runtimes[i1];
			if(widgetId == 1621901033 * runtime.id)
				return runtime;
				}
				return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lc.f(").append(')').toString());
		}
	}
	
	public static void sortPairs(int keys[], Object values[], int i) {
		try {
				// Sorts over the range 0 to keys.length - 1, moving keys and their values
				// together.
				LocTable.quickSortPairs(keys, values, 0, keys.length - 1, (short) -24906);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lc.r(").append(')').toString());
		}
	}
	
	/**
	 * Decodes which of the tracked NPCs stay, move or leave. An 8-bit count gives how many of the
	 * current list are kept; the rest go to the removed list, and a count larger than the list is
	 * an error.
	 */
	static final void processPlayerSync(int i) {
		try {
				BitBuffer datastream = client.connection.buffer;
				datastream.markPositionChecked((short) -25888);
				int playerCount = datastream.readBits(8, -399316351);
				if(playerCount < client.npcCount * -54196387) {
			for(int index = playerCount; index < client.npcCount * -54196387; index++)
				client.removedNpcIndices[(client.removedNpcCount += 474366829) * 2027896421 - 1] = client.npcIndices[index];
				}
				// This exception is caught below and rethrown through ExceptionWrapper like any
				// other.
				if(playerCount > client.npcCount * -54196387)
			throw new RuntimeException();
				// The list is rebuilt in place: each write lands at or below the slot being read,
				// so an entry is read before it could be overwritten.
				client.npcCount = 0;
				for(int n = 0; n < playerCount; n++) {
			int npcIndex = client.npcIndices[n];
			Npc npc = (Npc) ((ReferenceNode) client.npcTable.findKeyed(npcIndex)).value;
			// A zero bit means no change: the NPC is kept and stamped with the current cycle.
			if(0 == datastream.readBits(1, 239813002)) {
				client.npcIndices[(client.npcCount -= 1208711947) * -54196387 - 1] = npcIndex;
				npc.lastUpdateCycle = -1782093521 * client.cycle;
			} else {
				// Type 0 keeps the NPC and marks it for an update block. Type 1 reads one 3-bit
				// walk direction. Type 2 reads, by a flag bit, either two run directions or one
				// crawl direction. Types 1 and 2 each end with an update-flag bit. Type 3 removes
				// the NPC without adding it back to the list.
				int updateType = datastream.readBits(2, 1606131619);
				if(updateType == 0) {
					client.npcIndices[(client.npcCount -= 1208711947) * -54196387 - 1] = npcIndex;
					npc.lastUpdateCycle = -1782093521 * client.cycle;
					client.updatedNpcIndices[(client.updatedNpcCount -= 1784169267) * -6385659 - 1] = npcIndex;
				} else if(1 == updateType) {
					client.npcIndices[(client.npcCount -= 1208711947) * -54196387 - 1] = npcIndex;
					npc.lastUpdateCycle = -1782093521 * client.cycle;
					npc.stepInDirection(((GameMode) Dispatcher.findByKey(EffectManager.getModes(-1615951525), datastream.readBits(3, 1299420948), 1212437207)), Shared.walk.id, 1777096294);
					if(datastream.readBits(1, 2144779021) == 1)
				client.updatedNpcIndices[(client.updatedNpcCount -= 1784169267) * -6385659 - 1] = npcIndex;
				} else if(updateType == 2) {
					client.npcIndices[(client.npcCount -= 1208711947) * -54196387 - 1] = npcIndex;
					npc.lastUpdateCycle = -1782093521 * client.cycle;
					if(datastream.readBits(1, -1034153020) == 1) {
				npc.stepInDirection(((GameMode) Dispatcher.findByKey(EffectManager.getModes(-669978472), datastream.readBits(3, 242075213), 735802031)), Shared.run.id, 663761513);
				npc.stepInDirection(((GameMode) Dispatcher.findByKey(EffectManager.getModes(-654020352), datastream.readBits(3, 589537250), 678132606)), Shared.run.id, -1912967079);
					} else
				npc.stepInDirection(((GameMode) Dispatcher.findByKey(EffectManager.getModes(-1336339709), datastream.readBits(3, 86428966), -1775139093)), Shared.crawl.id, 132692304);
					if(datastream.readBits(1, -1531918571) == 1)
				client.updatedNpcIndices[(client.updatedNpcCount -= 1784169267) * -6385659 - 1] = npcIndex;
				} else if(updateType == 3)
					client.removedNpcIndices[(client.removedNpcCount += 474366829) * 2027896421 - 1] = npcIndex;
			}
				}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lc.jn(").append(')').toString());
		}
	}
	
	static final void pushDecodedValue(ScriptState scriptState, int i) {
		try {
				// Pops the top int; the push below writes back into that same slot.
				int value = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
				// Pops a skill slot and pushes its experience (SkillStat.getCurrent), so the depth is unchanged.
				scriptState.intStack[(scriptState.intStackSize += 1418279309) * -1503809211 - 1] = Defaults.slotTable.readSecondarySlot(value, 1678696643);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lc.ui(").append(')').toString());
		}
	}
	
	static final void sendMessage(ScriptState scriptState, byte i) {
		try {
				scriptState.intStackSize -= -40129369;
				// The first operand goes in the high 16 bits and the second in the low bits, so 5
				// and 7 give 5 << 16 | 7 = 327687; the third operand is passed on unchanged.
				SceneBuilder.handleObjectAction(1, scriptState.intStack[scriptState.intStackSize * -1503809211] << 16 | scriptState.intStack[-1503809211 * scriptState.intStackSize + 1], scriptState.intStack[scriptState.intStackSize * -1503809211 + 2], "", 1791303051);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lc.arw(").append(')').toString());
		}
	}
}
