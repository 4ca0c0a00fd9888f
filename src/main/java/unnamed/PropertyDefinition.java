/*
 * Holds a base value and a table of int key/value pairs read from an opcode stream. Each decode
 * loop reads one unsigned-byte opcode at a time and hands it to decodeOpcode until it reads 0.
 * Opcode 2 sets baseValue, and opcode 4 replaces keys and values with freshly read pairs.
 * decodeEntry and decodeEntryVariant apply the same two opcodes without the exception wrapping.
 */
package unnamed;

public class PropertyDefinition extends BaseResource implements Decodable {

	public int baseValue;

	public int[] keys;

	public int[] values;

	public int entryCount;

	void decodeAll(ByteReader buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) -14);

			// Opcode 0 ends the record and is consumed. Any opcode other than 2 or 4 consumes only
			// its own byte, so the bytes after it are read as further opcodes.
			if (0 == opcode) {
				break;
			}

			this.decodeOpcode(buffer, opcode, 1738442616);
		}
	}

	void decodeWrapped(ByteReader buffer, int dummy) {
		try {
			for (;;) {
				int opcode = buffer.readUnsignedByte((byte) 79);

				if (0 == opcode) {
					break;
				}

				this.decodeOpcode(buffer, opcode, 1738442616);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zd.m(" + ')');
		}
	}

	void decodeBody(ByteReader buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 6);

			if (0 == opcode) {
				break;
			}

			this.decodeOpcode(buffer, opcode, 1738442616);
		}
	}

	void decodeEntry(ByteReader buffer, int opcode) {
		if (opcode == 2) {
			this.baseValue = buffer.readIntSigned((byte) 0) * 1568862921;
		} else if (4 == opcode) {
			this.entryCount = buffer.readUnsignedByte((byte) -20) * -1846823179;
			this.keys = new int[this.entryCount * -1362836131];
			this.values = new int[this.entryCount * -1362836131];

			for (int index = 0; index < this.entryCount * -1362836131; ++index) {
				this.keys[index] = buffer.readIntSigned((byte) 0);
				this.values[index] = buffer.readIntSigned((byte) 0);
			}

		}
	}

	void decodeFields(ByteReader buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) -77);

			if (0 == opcode) {
				break;
			}

			this.decodeOpcode(buffer, opcode, 1738442616);
		}
	}

	void decodeOpcode(ByteReader buffer, int opcode, int dummy) {
		try {
			if (opcode == 2) {
				baseValue = buffer.readIntSigned((byte) 0) * 1568862921;
			} else if (4 == opcode) {
				// The pair count comes from a single unsigned byte. The pairs follow as
				// alternating signed ints, key then value, and a second opcode 4 replaces both
				// arrays instead of appending to them.
				entryCount = buffer.readUnsignedByte((byte) 2) * -1846823179;
				keys = new int[entryCount * -1362836131];
				values = new int[entryCount * -1362836131];

				for (int index = 0; index < entryCount * -1362836131; ++index) {
					keys[index] = buffer.readIntSigned((byte) 0);
					values[index] = buffer.readIntSigned((byte) 0);
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zd.f(" + ')');
		}
	}

	void decodeRecords(ByteReader buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) -11);

			if (0 == opcode) {
				break;
			}

			this.decodeOpcode(buffer, opcode, 1738442616);
		}
	}

	/**
	 * keys and values stay null until opcode 4 is decoded.
	 */
	PropertyDefinition() {
		try {
			this.entryCount = 0;
			this.baseValue = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zd.<init>(" + ')');
		}
	}

	void decodeEntryVariant(ByteReader buffer, int opcode) {
		if (opcode == 2) {
			this.baseValue = buffer.readIntSigned((byte) 0) * 1568862921;
		} else if (4 == opcode) {
			this.entryCount = buffer.readUnsignedByte((byte) -16) * -1846823179;
			this.keys = new int[this.entryCount * -1362836131];
			this.values = new int[this.entryCount * -1362836131];

			for (int index = 0; index < this.entryCount * -1362836131; ++index) {
				this.keys[index] = buffer.readIntSigned((byte) 0);
				this.values[index] = buffer.readIntSigned((byte) 0);
			}

		}
	}

	/**
	 * Returns 6 when the current world's members flag is set and 3 otherwise; a null World.current
	 * throws and is rethrown wrapped.
	 */
	public static int getLayoutMode(byte dummy) {
		try {
			return World.current.members ? 6 : 3;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zd.mc(" + ')');
		}
	}

	/**
	 * Returns true at the first friend update whose group is an npc option (Alignment2.isValidMode) and whose key matches;
	 * an empty list gives false.
	 */
	public static boolean containsEntry(int key, byte dummy) {
		try {
			for (FriendUpdate update = (FriendUpdate) ClientState.menuEntries.nextNodeO(1562712764); update != null; update = (FriendUpdate) ClientState.menuEntries.pollCursorJ((byte) 24)) {
				// key is widened to long before the comparison, so a stored key outside the int
				// range never matches.
				if (Alignment2.isValidMode(update.opcode * -1269690691, -1973424915) && key == update.targetKey * -4201177492957050323L) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zd.u(" + ')');
		}
	}

}
