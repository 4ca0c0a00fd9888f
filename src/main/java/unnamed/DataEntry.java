/*
 * Holds one entry's item key, width and height, decoded from an opcode stream, and fetches the
 * model for that key through a shared TwoLevelCache. readAll and readAllChecked loop over opcodes
 * until a zero byte and hand each one to readField. readSettings, readOptions and readParams are
 * copies of readField. The model getters check the cache's keyCache first and, on a miss, load
 * from its indexStore. Static helpers build a buffer of four random ints and push values onto a
 * script int stack.
 */
package unnamed;

public class DataEntry {
	/** A flag of the login reply. */
	public static boolean enabled;


	/**
	 * Stored scaled: readers multiply by 540494643, and users multiply by 22652923 before using it
	 * as a cache or group key.
	 */
	int itemKey;

	/**
	 * Shared source of models: keyCache holds loaded ones and indexStore supplies misses.
	 */
	TwoLevelCache cacheStore;

	public int width;

	public int height;

	public static boolean ready;

	/** The screen: its display modes (ObjectDefinition2.decodeRegions) and the fullscreen made and left
	 * on it (MonotonicClock.resizeGameView, which names it DisplayContext.device in the first commit). */
	protected static ScreenState sharedCache;

	/**
	 * Opcode 0 ends the record. Any other opcode goes to readField, which reads nothing for codes
	 * other than 1 and 2, so the next byte is then taken as the next opcode.
	 */
	void readAll(ByteReader reader) {
		for (;;) {
			int opcode = reader.readUnsignedByte((byte) -28);
			if (opcode == 0) {
				return;
			}
			this.readField(reader, opcode, 2047653559);
		}
	}

	void readAllChecked(ByteReader reader, int check) {
		try {
			for (;;) {
				int opcode = reader.readUnsignedByte((byte) 58);
				if (opcode == 0) {
					return;
				}
				this.readField(reader, opcode, 218680143);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"yz.m(" + ')');
		}
	}

	/**
	 * Opcode 1 sets itemKey from a nullable smart value. Opcode 2 sets width and then height from
	 * one unsigned byte each. Example: the bytes 2, 16, 32 give width 16 and height 32 before
	 * scaling.
	 */
	void readField(ByteReader reader, int opcode, int check) {
		try {
			if (1 == opcode) {
				itemKey = reader.readSmartNullable(-1722924203) * 540494643;
			} else if (opcode == 2) {
				width = reader.readUnsignedByte((byte) 61) * -1742713145;
				height = reader.readUnsignedByte((byte) 63) * -143720309;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"yz.f(" + ')');
		}
	}

	/**
	 * Returns the cached model for the unscaled key, or loads it from indexStore with 0 as the
	 * last argument. Only non-null results are cached, so a key whose load returns null is tried
	 * again on every call. getCachedModel, loadCachedModel and fetchCachedModel repeat this
	 * without the exception wrapper.
	 */
	public synchronized BitBuffer2 loadModel(int check) {
		try {
			BitBuffer2 model = (BitBuffer2) cacheStore.keyCache
					.getAndRemoveByKey(itemKey * 22652923);
			if (null != model) {
				return model;
			} else {
				model = SpriteDecoder2.loadFrameFromGroup(cacheStore.indexStore,
						itemKey * 22652923, 0);
				if (null != model) {
					cacheStore.keyCache.putSingle(model, itemKey * 22652923);
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"yz.d(" + ')');
		}
	}

	DataEntry() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"yz.<init>(" + ')');
		}
	}

	void readSettings(ByteReader reader, int opcode) {
		if (1 == opcode) {
			this.itemKey = reader.readSmartNullable(1407675844)
					* 540494643;
		} else if (opcode == 2) {
			this.width = reader.readUnsignedByte((byte) -17)
					* -1742713145;
			this.height = reader.readUnsignedByte((byte) 6)
					* -143720309;
		}

	}

	void readOptions(ByteReader reader, int opcode) {
		if (1 == opcode) {
			this.itemKey = reader.readSmartNullable(-865391555)
					* 540494643;
		} else if (opcode == 2) {
			this.width = reader.readUnsignedByte((byte) -33)
					* -1742713145;
			this.height = reader.readUnsignedByte((byte) 24)
					* -143720309;
		}

	}

	void readParams(ByteReader reader, int opcode) {
		if (1 == opcode) {
			this.itemKey = reader.readSmartNullable(-610068843)
					* 540494643;
		} else if (opcode == 2) {
			this.width = reader.readUnsignedByte((byte) -117)
					* -1742713145;
			this.height = reader.readUnsignedByte((byte) 13)
					* -143720309;
		}

	}

	public synchronized BitBuffer2 getCachedModel() {
		BitBuffer2 model = (BitBuffer2) this.cacheStore.keyCache
				.getAndRemoveByKey(this.itemKey * 22652923);
		if (null != model) {
			return model;
		} else {
			model = SpriteDecoder2.loadFrameFromGroup(this.cacheStore.indexStore,
					this.itemKey * 22652923, 0);
			if (null != model) {
				this.cacheStore.keyCache.putSingle(model, this.itemKey
						* 22652923);
			}

			return model;
		}
	}

	public synchronized BitBuffer2 loadCachedModel() {
		BitBuffer2 model = (BitBuffer2) this.cacheStore.keyCache
				.getAndRemoveByKey(this.itemKey * 22652923);
		if (null != model) {
			return model;
		} else {
			model = SpriteDecoder2.loadFrameFromGroup(this.cacheStore.indexStore,
					this.itemKey * 22652923, 0);
			if (null != model) {
				this.cacheStore.keyCache.putSingle(model, this.itemKey
						* 22652923);
			}

			return model;
		}
	}

	public synchronized BitBuffer2 fetchCachedModel() {
		BitBuffer2 model = (BitBuffer2) this.cacheStore.keyCache
				.getAndRemoveByKey(this.itemKey * 22652923);
		if (null != model) {
			return model;
		} else {
			model = SpriteDecoder2.loadFrameFromGroup(this.cacheStore.indexStore,
					this.itemKey * 22652923, 0);
			if (null != model) {
				this.cacheStore.keyCache.putSingle(model, this.itemKey
						* 22652923);
			}

			return model;
		}
	}

	/**
	 * Writes byte 10 and then four big-endian ints, 17 bytes in a 518-byte buffer. Each int lies
	 * in 0..99,999,998, because Math.random() is below 1 and the cast truncates. The same four
	 * values stay in EventSink.xteaKeys.
	 */
	static ByteReader createBuffer(int check) {
		try {
			ByteReader buffer = new ByteReader(518);
			EventSink.xteaKeys = new int[4];
			EventSink.xteaKeys[0] = (int) (Math.random() * 9.9999999E7D);
			EventSink.xteaKeys[1] = (int) (Math.random() * 9.9999999E7D);
			EventSink.xteaKeys[2] = (int) (Math.random() * 9.9999999E7D);
			EventSink.xteaKeys[3] = (int) (Math.random() * 9.9999999E7D);
			buffer.putByte(10, (byte) -118);
			buffer.putIntBE(EventSink.xteaKeys[0], -139843924);
			buffer.putIntBE(EventSink.xteaKeys[1], -576024669);
			buffer.putIntBE(EventSink.xteaKeys[2], 37427119);
			buffer.putIntBE(EventSink.xteaKeys[3], 1405715568);
			return buffer;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"yz.g(" + ')');
		}
	}

	/**
	 * Pushes the current frame's value onto the int stack.
	 */
	static final void pushVarValue(ScriptState state, int check) {
		try {
			state.intStack[(state.intStackSize += 1418279309)
					* -1503809211 - 1] = state.frame.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper
					.wrapException(e, "yz.zk(" + ')');
		}
	}

	// Pops two values and pushes the integer root of the first by the second.
	static final void pushPow(ScriptState state, byte check) {
		try {
			// Lowers the stack size by two entries. Both values stay in the array and are read at
			// the new top and the slot after it.
			state.intStackSize -= -1458408678;
			int base = state.intStack[-1503809211
					* state.intStackSize];
			int root = state.intStack[-1503809211
					* state.intStackSize + 1];
			// A zero base returns 0 before root is checked, so base 0 with root 0 gives 0.
			if (0 == base) {
				state.intStack[(state.intStackSize += 1418279309)
						* -1503809211 - 1] = 0;
			} else if (root == 0) {
				state.intStack[(state.intStackSize += 1418279309)
						* -1503809211 - 1] = Integer.MAX_VALUE;
			} else {
				// The cast truncates toward zero: base 16 with root 2 gives 4. A negative base
				// with a non-integer exponent makes Math.pow return NaN, which casts to 0.
				state.intStack[(state.intStackSize += 1418279309)
						* -1503809211 - 1] = (int) Math.pow(base,
						1.0D / root);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"yz.abk(" + ')');
		}
	}
}
