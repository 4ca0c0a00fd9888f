/*
 * Holds records read from a ByteReader, each with an origin point, an end point, two type values
 * and shared flags, kept in seven parallel arrays of equal length. The publish methods expand them
 * into a table with two rows per record and store it in client.locTables at a given index,
 * replacing whatever was there. The static helpers unpack a compressed block, sort int keys with
 * paired values, and serve script operations that look up groups by the upper 16 bits of an id.
 */
package unnamed;

public class LocTable {

	final int[] originX;
	final int[] originY;
	final int[] typeA;
	final int[] endX;
	final int[] endY;
	final int[] typeB;
	final int[] flags;

	void publishTable(int index) {
		// Record i becomes rows 2i and 2i+1, each laid out as x, type, y, flags; 3 records give 6
		// rows of 4 ints.
		int[][] table = new int[this.originX.length << 1][4];

		for(int i = 0; i < this.originX.length; ++i) {
			table[i * 2][0] = this.originX[i];
			table[i * 2][1] = this.typeA[i];
			table[i * 2][2] = this.originY[i];
			table[i * 2][3] = this.flags[i];
			table[i * 2 + 1][0] = this.endX[i];
			table[i * 2 + 1][1] = this.typeB[i];
			table[i * 2 + 1][2] = this.endY[i];
			table[i * 2 + 1][3] = this.flags[i];
		}

		// The table is built fresh on each call, so later changes to this object's arrays do not
		// affect it.
		client.locTables[index] = table;
	}

	/** Same as publishTableGuarded: puts this table in client.locTables at index. */
	void bind(int index, int flag) {
		this.publishTableGuarded(index, flag);
	}

	void publishTableGuarded(int index, int flag) {
		try {
			int[][] table = new int[this.originX.length << 1][4];

			for(int i = 0; i < this.originX.length; ++i) {
				table[i * 2][0] = this.originX[i];
				table[i * 2][1] = this.typeA[i];
				table[i * 2][2] = this.originY[i];
				table[i * 2][3] = this.flags[i];
				table[i * 2 + 1][0] = this.endX[i];
				table[i * 2 + 1][1] = this.typeB[i];
				table[i * 2 + 1][2] = this.endY[i];
				table[i * 2 + 1][3] = this.flags[i];
			}

			client.locTables[index] = table;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "el.m(" + ')');
		}
	}

	LocTable(ByteReader reader) {
		try {
			// count sizes all seven arrays, and each record is read in full before the next one.
			int count = reader.readSmartUnsigned(-351331511);
			this.originX = new int[count];
			this.typeA = new int[count];
			this.originY = new int[count];
			this.flags = new int[count];
			this.endX = new int[count];
			this.typeB = new int[count];
			this.endY = new int[count];

			for(int i = 0; i < count; ++i) {
				// Stream order is origin x, origin y, type A, end x, end y, type B, flags, unlike
				// the published row order; coordinates drop 5120, so a read of 5130 becomes 10.
				this.originX[i] = reader.readShort(-630751534) - 5120;
				this.originY[i] = reader.readShort(-948178553) - 5120;
				this.typeA[i] = reader.readShortOffset((byte) 43);
				this.endX[i] = reader.readShort(-590747650) - 5120;
				this.endY[i] = reader.readShort(-729796577) - 5120;
				this.typeB[i] = reader.readShortOffset((byte) 16);
				this.flags[i] = reader.readShortOffset((byte) 110);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "el.<init>(" + ')');
		}
	}

	/**
	 * Same steps as publishTable.
	 */
	void publishTableAt(int index) {
		int[][] table = new int[this.originX.length << 1][4];

		for(int i = 0; i < this.originX.length; ++i) {
			table[i * 2][0] = this.originX[i];
			table[i * 2][1] = this.typeA[i];
			table[i * 2][2] = this.originY[i];
			table[i * 2][3] = this.flags[i];
			table[i * 2 + 1][0] = this.endX[i];
			table[i * 2 + 1][1] = this.typeB[i];
			table[i * 2 + 1][2] = this.endY[i];
			table[i * 2 + 1][3] = this.flags[i];
		}

		client.locTables[index] = table;
	}

	static final byte[] decompressBlock(byte[] data, int flag) {
		try {
			ByteReader reader = new ByteReader(data);
			// Header: one compression byte, then the stored length; a nonzero compression byte
			// adds a second int holding the unpacked length.
			int compression = reader.readUnsignedByte((byte) 13);
			int compressedLength = reader.readIntSigned((byte) 0);
			// A negative length, or one above the limit derived from Archive.instanceCounter when
			// that limit is nonzero, throws; a limit of zero accepts any non-negative length.
			if (compressedLength >= 0 && (0 == -1060468877 * Archive.instanceCounter || compressedLength <= Archive.instanceCounter * -1060468877)) {
				byte[] out;
				// Compression 0 copies the bytes unchanged, 1 uses Decompressor, and any other
				// value inflates from the reader.
				if (0 == compression) {
					out = new byte[compressedLength];
					reader.readBytesInto(out, 0, compressedLength, 1498737389);
					return out;
				} else {
					int length = reader.readIntSigned((byte) 0);
					if (length >= 0 && (0 == Archive.instanceCounter * -1060468877 || length <= Archive.instanceCounter * -1060468877)) {
						out = new byte[length];
						if (compression == 1) {
							Decompressor.decompressInto(out, length, data, compressedLength, 9);
						} else {
							// The shared bufferPool is locked so concurrent callers do not use it
							// at once.
							synchronized(Archive.bufferPool) {
								Archive.bufferPool.inflateInto(reader, out, (byte) 91);
							}
						}

						return out;
					} else {
						throw new RuntimeException();
					}
				}
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "el.as(" + ')');
		}
	}

	public static ScriptContext lookupBlock(int id, int flag) {
		try {
			// The upper 16 bits of id pick the group; id 196613 gives 196613 >> 16 = 3.
			return ParamTypes.groups[id >> 16];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "el.d(" + ')');
		}
	}

	/**
	 * Sorts keys in place in ascending order from low to high inclusive, moving each values entry
	 * with its key; recursion stops once a range has fewer than two elements.
	 */
	public static void quickSortPairs(int[] keys, Object[] values, int low, int high, short flag) {
		try {
			if (low < high) {
				int mid = (high + low) / 2;
				int store = low;
				int pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				Object pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				// alternates the handling of equal keys to keep partitions balanced
				int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

				for(int i = low; i < high; ++i) {
					// With pivot 5, a key of 5 at index 3 is compared with 6 and moves left, while
					// the same key at index 4 is compared with 5 and stays right.
					if (keys[i] < (i & tieBreak) + pivot) {
						int tmpKey = keys[i];
						keys[i] = keys[store];
						keys[store] = tmpKey;
						Object tmpValue = values[i];
						values[i] = values[store];
						values[store++] = tmpValue;
					}
				}

				// Places the pivot at store, so keys before it are below or tied with it and keys
				// after it are at least it.
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				quickSortPairs(keys, values, low, store - 1, (short) -3786);
				quickSortPairs(keys, values, 1 + store, high, (short) 5663);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "el.j(" + ')');
		}
	}

	static final void jumpOnMatch(ScriptState script, int flag) {
		try {
			// The current int operand picks the script's keyed group, and the popped int is the
			// key looked up in it.
			ObjectNode node = (ObjectNode) script.script.groups[script.intOperands[-1351014445 * script.programCounter]].lookupKeyed(script.intStack[(script.intStackSize -= 1418279309) * -1503809211]);
			if (null != node) {
				// A missing key leaves programCounter unchanged.
				script.programCounter += 1400609005 * node.value;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "el.ag(" + ')');
		}
	}

	static final void dispatchByType(ScriptState script, byte flag) {
		try {
			int id = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			// Passes both the entry found for id and the group selected by its upper 16 bits.
			Flags.restoreState(ParamUtil.lookupEntry(id, 650581903), ParamTypes.groups[id >> 16], script, 1923116948);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "el.ea(" + ')');
		}
	}

	static SlotType[] getTypes(int flag) {
		try {
			// A new array in LOW, MID, HIGH order is built on every call.
			return new SlotType[]{SlotType.LOW, SlotType.MID, SlotType.HIGH};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "el.m(" + ')');
		}
	}

}
