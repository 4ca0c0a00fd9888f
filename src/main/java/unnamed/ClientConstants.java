/*
 * Groups integer and float constants with a few static helpers. The helpers reset the task pool
 * and its caches, run two script operations on a ScriptState's int stack, send a packet carrying a
 * slot label, and scale a colour level. The constructor always throws, so the class is only used
 * through its static members. The script helpers index the stack by multiplying its size by
 * -1503809211, and they pop and push by subtracting or adding 1418279309.
 */
package unnamed;

import java.util.List;

public class ClientConstants {
	public static final float SCALE_QUARTER = 0.25F;
	public static final int MODE_PAIR = 2;
	public static final int MODE_QUAD = 4;
	public static final float SCALE_UNIT = 1.0F;
	public static final int STATE_IDLE = 0;
	public static final int SIZE_SIXTY_FOUR = 64;
	public static final int COUNT_PAIR = 2;
	public static final int LEVEL_TWO = 2;
	public static final int LEVEL_FOUR = 4;
	public static final int MASK_SEVEN = 7;
	public static final int SHIFT_EIGHT = 8;
	public static final int SIZE_SIXTEEN = 16;
	public static final float SCALE_FULL = 1.0F;
	public static final int SIZE_128 = 128;
	public static final int FLAG_ONE = 1;
	public static final int SIZE_512 = 512;
	public static final int SIZE_1024 = 1024;
	public static final int FLAG_ON = 1;
	public static final int SIZE_4096 = 4096;
	public static final int SIZE_8192 = 8192;
	public static final int SIZE_16384 = 16384;
	public static final float SCALE_ONE = 1.0F;
	public static final int SIZE_65536 = 65536;
	public static final int SIZE_131072 = 131072;
	public static final int SIZE_262144 = 262144;
	public static final int SIZE_524288 = 524288;
	public static final int SIZE_1048576 = 1048576;
	public static final int COUNT_EIGHT = 8;
	public static final int KIND_TWO = 2;
	public static final int KIND_FOUR = 4;
	public static final int KIND_ONE = 1;
	public static final int ROLE_ONE = 1;
	public static final int ROLE_TWO = 2;
	public static final int ROLE_FOUR = 4;
	public static final int ROLE_EIGHT = 8;
	public static final int ROLE_SIXTEEN = 16;
	public static final int ROLE_NONE = 0;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int SIZE_32768 = 32768;
	public static final int PHASE_ONE = 1;
	public static final int PHASE_TWO = 2;
	public static final int COUNT_FIVE = 5;
	public static final int GROUP_FOUR = 4;
	public static final int SIZE_THIRTY_TWO = 32;
	public static final int OPTION_ONE = 1;
	public static final int OPTION_TWO = 2;
	public static final int OPTION_NONE = 0;
	public static final int ALIGN_NONE = 0;
	public static final int ALIGN_ONE = 1;
	public static final int ALIGN_TWO = 2;
	public static final int ALIGN_THREE = 3;
	public static final int ORDER_TWO = 2;
	public static final int ORDER_ONE = 1;
	public static final int ORDER_FIRST = 1;
	public static final int ORDER_THREE = 3;
	public static final int ORDER_NONE = 0;
	public static final int COUNT_EIGHT_B = 8;
	public static final int CHANNEL_ONE = 1;
	public static final int CHANNEL_THREE = 3;
	public static final int CHANNEL_FOUR = 4;
	public static final int CHANNEL_FIVE = 5;
	public static final int CHANNEL_NONE = 0;
	public static final int COUNT_FOUR = 4;
	public static final int CHANNEL_TWO = 2;
	public static final int SIZE_THIRTY_TWO_SECOND = 32;
	public static final int GROUP_BY_FOUR = 4;
	public static final int MODE_THREE = 3;
	public static final float SCALE_DEFAULT = 1.0F;
	public static final int MODE_ONE = 1;
	public static final float SCALE_NORMAL = 1.0F;
	public static final int SIZE_THIRTY_TWO_THIRD = 32;
	public static final int LAYER_ONE = 1;
	public static final int LAYER_FIRST = 1;
	static final float LIMIT_ZERO = 0.0F;
	static final float LIMIT_ONE = 1.0F;
	public static final int SIZE_256 = 256;
	public static final float VOLUME_ONE = 1.0F;
	public static final float VOLUME_ZERO = 0.0F;
	public static final int SIZE_SIXTEEN_SECOND = 16;
	public static final float SCALE_ZERO = 0.0F;
	public static final int MODE_TRIPLE = 3;
	public static final int COUNT_QUAD = 4;
	public static final int LAYER_TWO = 2;
	public static final int COUNT_TWO = 2;
	public static final int COUNT_ONE = 1;
	public static final int MODE_THIRD = 3;
	public static final int SIZE_2048 = 2048;
	public static final int MODE_TWO = 2;
	public static final int MASK_FIFTEEN = 15;
	public static final int MODE_ZERO = 0;
	public static int frameCounter;

	/**
	 * Throws an Error on every call. The handler only catches RuntimeException, so the Error
	 * propagates and no instance is ever created.
	 */
	ClientConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "de.<init>(" + ')');
		}
	}

	public static void resetTasks(int unused) {
		try {
			// Installs a new NodeHashTable(8) and sets the index back to 0, then empties every
			// TimedCache in TaskQueue.tasks. The unchecked cast requires tasks to hold only
			// TimedCache objects, or the loop throws ClassCastException.
			TaskQueue.pool = new NodeHashTable(8);
			TaskQueue.poolIndex = 0;

			for (TimedCache cache : (List<TimedCache>) TaskQueue.tasks) {
				cache.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "de.k(" + ')');
		}
	}

	static final void throwUnsupported(ScriptState state, byte unused) {
		try {
			// This exception is caught at once and rethrown through ExceptionWrapper under the
			// label de.afr, so callers always get the wrapped form.
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "de.afr(" + ')');
		}
	}

	static final void pushRefMatches(ScriptState state, int unused) {
		try {
			// Pops two ints at once. -1458408678 is 2 × 1418279309 wrapped to 32 bits, so
			// subtracting it undoes two pushes.
			state.intStackSize -= -1458408678;
			// first is the deeper value, and second, one slot above it, is the value pushed last.
			int first = state.intStack[state.intStackSize * -1503809211];
			int second = state.intStack[1 + state.intStackSize * -1503809211];
			WidgetRef ref;
			// useSecondary picks which WidgetRef receives the contains test.
			if (state.useSecondary) {
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}

			// Pushes 1 when ref.contains accepts the pair and 0 otherwise, so the stack ends one
			// entry shorter than on entry.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ref.contains(first, second, -1941911948) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "de.auo(" + ')');
		}
	}

	public static final void sendSlotLabel(int index, int unused) {
		try {
			// Returns without sending anything when no shared store is loaded.
			if (EntryTable.sharedStore == null) {
				return;
			}

			// Indexes outside 0 to count-1 are ignored. The store's count is read through the
			// factor 1075153689.
			if (index >= 0 && index < 1075153689 * EntryTable.sharedStore.count) {
				ScriptOpcodes3 entry = EntryTable.sharedStore.crc[index];
				// Only entries whose flags equal -1 are sent. Any other value returns without
				// building a packet.
				if (entry.flags != -1) {
					return;
				}

				PacketWriter settings = SceneRegion.getClientSettings(-1189710256);
				SpriteBatch packet = Mode2.createPacket(ClientPackets.SLOT_UPDATE, settings.targetConn, (byte) -88);
				// The length byte counts the encoded label plus the 2 bytes of the little-endian
				// short index written next.
				packet.buffer.putByte(2 + StringHelper.encodedLength(entry.label, (byte) -55), (byte) -15);
				packet.buffer.putShortLE(index, -412643793);
				packet.buffer.putCString(entry.label, (byte) 0);
				// The packet goes to the same PacketWriter whose targetConn it was created for.
				settings.enqueue(packet, 514902777);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "de.ma(" + ')');
		}
	}

	/**
	 * Color -2 returns the fixed value 12345678 whatever the level is. Color -1 returns just the
	 * level, clamped to 2..126.
	 */
	public static final int scaleColorLevel(int color, int level, int unused) {
		try {
			if (color == -2) {
				return 12345678;
			} else if (-1 == color) {
				if (level < 2) {
					level = 2;
				} else if (level > 126) {
					level = 126;
				}

				return level;
			} else {
				// For any other color, the low 7 bits are scaled by level/128, clamped to 2..126
				// and recombined with bits 7 to 15 (mask 65408), and higher bits are dropped.
				// Example: color 300 with level 64 gives 300&127 = 44, then 44*64>>7 = 22, then
				// 256 + 22 = 278.
				level = (color & 127) * level >> 7;
				if (level < 2) {
					level = 2;
				} else if (level > 126) {
					level = 126;
				}

				return level + (color & 65408);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "de.j(" + ')');
		}
	}
}
