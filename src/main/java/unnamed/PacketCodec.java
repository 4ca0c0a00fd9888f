/*
 * Mostly a holder of short opcode constants and static routines that share client state. The
 * largest routine decodes one player-update bit stream into PlayerSync's flag array and index
 * lists, then rebuilds those lists for the next cycle. The rest build region-kind arrays, wrap a
 * socket in a stream, clear four EntityState caches, and run script ops that pop operands from a
 * ScriptState's int or object stack and push one result.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class PacketCodec {

	static final short opcode10 = 10;
	static final short opcode1011 = 1011;
	static final short opcode1003 = 1003;
	static final short opcode58 = 58;
	static final short opcode46 = 46;
	static final short opcode17 = 17;
	static final short opcode20 = 20;
	static final short opcode11 = 11;
	static final short opcode60 = 60;
	static final short opcode47 = 47;
	static final short opcode23 = 23;
	static final short opcode59 = 59;
	static final short opcode4 = 4;
	static final short opcode1007 = 1007;
	static final short opcode22 = 22;
	static final short opcode6 = 6;
	static final short opcode1009 = 1009;
	static final short opcode1010 = 1010;
	static final short opcode1006 = 1006;
	static final short opcode48 = 48;
	static final short opcode30 = 30;
	static final short opcode5 = 5;
	static final short opcode49 = 49;
	static final short opcode19 = 19;
	static final short opcode2 = 2;
	static final short opcode1001 = 1001;
	static final short opcode57 = 57;
	static final short opcode13 = 13;
	static final short opcode12 = 12;
	static final short opcode1008 = 1008;
	static final short opcode1002 = 1002;
	static final short opcode15 = 15;
	static final short opcode53 = 53;
	static final short opcode16 = 16;
	static final short opcode1004 = 1004;
	static final short opcode9 = 9;
	static final short opcode51 = 51;
	static final short opcode52 = 52;
	static final short opcode50 = 50;
	static final short opcode1012 = 1012;
	static final short opcode8 = 8;
	static final short opcode18 = 18;
	static final short opcode25 = 25;
	static final short opcode44 = 44;
	static final short opcode45 = 45;
	static final short opcode21 = 21;
	static final short opcode3 = 3;

	public static Archive sharedSession;
	static int sessionCounter;

	PacketCodec() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ay.<init>(" + ')');
		}
	}

	/**
	 * Reads four passes from the same bit stream in a fixed order: active slots with flag bit 0
	 * clear, active slots with it set, idle slots with it set, then idle slots with it clear. The
	 * reads must follow the order in which the stream was written, or every later bit is misread.
	 */
	static final void decodePlayerFlags(BitBuffer buffer, int unused) {
		try {
			// Counts how many further slots in the current pass belong to a run with no update; a
			// run can span several loop steps.
			int skip = 0;
			buffer.markPositionChecked((short) -25276);

			int i;
			int index;
			for(i = 0; i < PlayerSync.activeCount * -1715388939; ++i) {
				index = PlayerSync.activeIndices[i];
				if ((PlayerSync.flags[index] & 1) == 0) {
					if (skip > 0) {
						--skip;
						// Value 2 marks the slot as skipped in this cycle; the final right shift
						// turns it into bit 0, which decides which pass the slot falls in next
						// time.
						PlayerSync.flags[index] |= 2;
					} else if (buffer.readBits( 1, 1135514644) == 0) {
						// A zero bit starts a run: the current slot is skipped and readVarIndex
						// gives how many following slots in this pass are skipped as well.
						skip = PacketQueue.readVarIndex(buffer, (byte)0);
						PlayerSync.flags[index] |= 2;
					} else {
						SpawnQueueRenderer.readPlayerUpdate(buffer, index, (byte)65);
					}
				}
			}

			// Each pass must end byte-aligned with its run fully used up; a leftover count means
			// the stream and the lists disagree, so decoding stops with an exception.
			buffer.alignChecked(801343716);
			if (0 != skip) {

				throw new RuntimeException();
			}

			buffer.markPositionChecked((short) -22922);

			for(i = 0; i < PlayerSync.activeCount * -1715388939; ++i) {
				index = PlayerSync.activeIndices[i];
				if ((PlayerSync.flags[index] & 1) != 0) {
					if (skip > 0) {
						--skip;
						PlayerSync.flags[index] |= 2;
					} else if (0 == buffer.readBits( 1, -1033986052)) {
						skip = PacketQueue.readVarIndex(buffer, (byte)0);
						PlayerSync.flags[index] |= 2;
					} else {
						SpawnQueueRenderer.readPlayerUpdate(buffer, index, (byte)-22);
					}
				}
			}

			buffer.alignChecked(1520014769);
			if (skip != 0) {

				throw new RuntimeException();
			}

			buffer.markPositionChecked((short) 210);

			for(i = 0; i < PlayerSync.otherIndexCount * -759720149; ++i) {
				index = PlayerSync.idleIndices[i];
				if ((PlayerSync.flags[index] & 1) != 0) {
					if (skip > 0) {
						--skip;
						PlayerSync.flags[index] |= 2;
					} else if (0 == buffer.readBits( 1, 431447597)) {
						skip = PacketQueue.readVarIndex(buffer, (byte)0);
						PlayerSync.flags[index] |= 2;
					} else if (CharUtil2.readIdleUpdate(buffer, index, -702335560)) {
						PlayerSync.flags[index] |= 2;
					}
				}
			}

			buffer.alignChecked(1454352702);
			if (skip != 0) {

				throw new RuntimeException();
			}

			buffer.markPositionChecked((short) -5442);

			for(i = 0; i < PlayerSync.otherIndexCount * -759720149; ++i) {
				index = PlayerSync.idleIndices[i];
				if ((PlayerSync.flags[index] & 1) == 0) {
					if (skip > 0) {
						--skip;
						PlayerSync.flags[index] |= 2;
					} else if (buffer.readBits( 1, -1954400152) == 0) {
						skip = PacketQueue.readVarIndex(buffer, (byte)0);
						PlayerSync.flags[index] |= 2;
					} else if (CharUtil2.readIdleUpdate(buffer, index, -702335560)) {
						PlayerSync.flags[index] |= 2;
					}
				}
			}

			buffer.alignChecked(1049768245);
			if (0 != skip) {

				throw new RuntimeException();
			}

			PlayerSync.activeCount = 0;
			PlayerSync.otherIndexCount = 0;

			// Slot 0 is never listed. Shifting drops last cycle's bit 0: a flag of 3 or 2 becomes
			// 1, and a flag of 1 becomes 0. Each slot is then put in the active list if
			// client.players holds an entry there, else in the idle list.
			for(i = 1; i < 2048; ++i) {
				PlayerSync.flags[i] >>= 1;
				if (client.players[i] != null) {
					PlayerSync.activeIndices[(PlayerSync.activeCount -= 1916942755) * -1715388939 - 1] = i;
				} else {
					PlayerSync.idleIndices[(PlayerSync.otherIndexCount -= 746164349) * -759720149 - 1] = i;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ay.d(" + ')');
		}
	}

	/**
	 * A new array is built on each call, so a caller can change its copy without affecting anyone
	 * else.
	 */
	static RegionType[] defaultKindList(byte unused) {
		try {
			return new RegionType[] {RegionType.GROUND, RegionType.WATER, RegionType.BRIDGE, RegionType.WALL, RegionType.ROOF, RegionType.FLOOR, RegionType.DECOR, RegionType.OBJECT, RegionType.TUNNEL, RegionType.CAVE, RegionType.DUNGEON, RegionType.CITY, RegionType.WILDERNESS};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ay.m(" + ')');
		}
	}

	public static StreamBase openStream(Socket socket, int port, int unused) throws IOException {
		try {
			return new SocketStreamConnection(socket, port);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ay.m(" + ')');
		}
	}

	public static void resetStatics(byte unused) {
		try {
			EntityState.maskCache.clear((short) 29415 );
			EntityState.modelDataCache.resetChecked((short) 2298 );
			EntityState.spriteCache.clear((short) -3109 );
			EntityState.footprintCache.resetChecked((short) 18025 );
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ay.b(" + ')');
		}
	}

	/**
	 * Pushes the name held by the script state's sharedStore onto the object stack.
	 */
	static final void pushHostValue(ScriptState stack, int unused) {
		try {
			stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = stack.sharedStore.name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ay.zd(" + ')');
		}
	}

	/**
	 * Pops two ints, the entry id below the param id, and loads the param type. A string param
	 * pushes a string result onto the object stack, and any other param pushes an int result onto
	 * the int stack; each lookup passes the param type's default value.
	 */
	static final void pushStatValue(ScriptState stack, byte unused) {
		try {
			stack.intStackSize -= -1458408678;
			int entryId = stack.intStack[-1503809211 * stack.intStackSize];
			int paramId = stack.intStack[-1503809211 * stack.intStackSize + 1];
			ParamType param = Classes.modelCache.loadModel(paramId, -42873081);
			if (param.isString((byte) 3)) {
				stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = EntityState.registry.getEntrySafe(entryId, 1258105113).getStringParam(paramId, param.defaultString, 1823338434);
			} else {
				stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = EntityState.registry.getEntrySafe(entryId, -1586138837).getIntParam(paramId, param.defaultInt * -1977650893, -1241069545);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ay.adx(" + ')');
		}
	}

	/**
	 * Pops a slot index and pushes the offsetZ value of that client.locSlots entry, read through a
	 * fixed multiplier.
	 */
	static final void pushPlayerKey(ScriptState stack, byte unused) {
		try {
			int index = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = -2020444791 * client.locSlots[index].offsetZ;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ay.aad(" + ')');
		}
	}

}
