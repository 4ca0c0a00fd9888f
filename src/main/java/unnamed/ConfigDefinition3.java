/*
 * Holds one definition decoded from a stream of opcodes and answers queries about it. A loop such
 * as readAllOptions or readOptionLoop reads an unsigned byte opcode and passes each nonzero one to
 * readOption, which fills the public fields, the paramKeys and paramIds arrays, the modelIds rows,
 * model and the key/value table in paramStore. updateDerivedValues then resolves colourB and
 * resizeX and sums paramKeys into combinedHash, so it belongs after decoding. areModelsLoaded and
 * its aliases ask definitionLoader about each paramIds entry, and getIntParam and getStringParam
 * look up paramStore with a fallback default. The static script, drawing and archive helpers at
 * the end do not touch the instance fields.
 */
package unnamed;

public class ConfigDefinition3 {

	public static boolean debugEnabled = false;

	/**
	 * Sum of every paramKeys entry times a fixed constant, recomputed by updateDerivedValues; it
	 * keeps its previous value when paramKeys is null.
	 */
	public int combinedHash;

	/**
	 * Filled by opcode 1 with one 16-bit value per entry, at the same index as the matching
	 * paramIds entry.
	 */
	public int[] paramKeys;

	/**
	 * Opcode 1 ids built from a low and a high 16-bit half; the loaded checks use only the high
	 * half (id >>> 16) as the key they pass to definitionLoader.
	 */
	public int[] paramIds;

	public int ambientSoundId;

	public int ambientVolume;

	public int rotationX;

	public int colourA;

	public int colourB;

	public int colourC;

	public int colourD;

	/**
	 * Filled by opcode 12, whose one-byte count limits it to 255 entries, each joined from a low
	 * and a high 16-bit half like paramIds.
	 */
	public int[] intValues;

	/**
	 * Jagged rows from opcode 13; a row whose length byte is 0 stays null, and the number of rows
	 * sizes recolourMask, textureFrom and textureTo.
	 */
	public int[][] modelIds;

	/**
	 * Created by the first opcode 19 with one slot per modelIds row, each preset to 255 until the
	 * stream overwrites it.
	 */
	public int[] recolourMask;

	/**
	 * Created together with textureTo by opcode 20, one slot per modelIds row, each preset to 256.
	 */
	public int[] textureFrom;

	public int[] textureTo;

	public int resizeX;

	public boolean hasTransparency;

	public boolean isInteractive;

	public int lastVersion;

	public int unusedFlag;

	/**
	 * Set by opcode 24; updateDerivedValues reads its enabledFlags to choose the replacement for
	 * colourB and resizeX.
	 */
	public OptionDecoder model;

	/**
	 * Created lazily by the first opcode 249; while it is null every param lookup returns its
	 * default.
	 */
	NodeHashTable paramStore;

	/**
	 * Nothing in this class assigns it, yet opcode 24 and every loaded check dereference it, so
	 * the creator must set it before either runs.
	 */
	LocCache definitionLoader;

	public boolean checkModelsLoaded() {
		// With no ids there is nothing to wait for, so the check passes.
		if (null == this.paramIds) {
			return true;
		}
		else {
			// The loop keeps going after a miss, so every group is queried; the result is true
			// only if no lookup returned null. Ids 0x00030005 and 0x00070001 ask about 3 and 7.
			boolean loaded = true;
			int[] ids = this.paramIds;

			for (int index = 0; index < ids.length; ++index) {
				int id = ids[index];
				if (this.definitionLoader.getAmuFlagged(id >>> 16, 1684106041) == null) {
					loaded = false;
				}
			}

			return loaded;
		}
	}

	/**
	 * Fields that readOption may leave untouched get fixed starting values here; each is replaced
	 * only if its opcode appears in the stream.
	 */
	ConfigDefinition3() {
		try {
			this.combinedHash = 0;
			this.rotationX = 1622590469;
			this.colourC = 1283800723;
			this.ambientSoundId = -1960116051;
			this.ambientVolume = -233397435;
			this.colourA = 633274263;
			this.colourB = 1399672601;
			this.resizeX = -1987791791;
			this.colourD = 690929718;
			this.hasTransparency = false;
			this.isInteractive = false;
			this.lastVersion = -2061826677;
		}
		catch (RuntimeException e) {
			// Wraps any runtime failure with a tag naming this method and rethrows it, so a
			// decoding error carries where it happened.
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.<init>(").append(')').toString());
		}
	}

	// Reads the value of a single opcode from the definition stream.
	void readOption(ByteReader buffer, int opcode, int dummy) {
		try {
			if (1 == opcode) {
				// Opcode 1 is laid out run by run: a 16-bit count, then all keys, then all low
				// halves, then all high halves, so the reads must keep this order.
				int count = buffer.readShort(2134218434);
				this.paramKeys = new int[count];

				int index;
				for (index = 0; index < count; ++index) {
					this.paramKeys[index] = buffer.readShort(776951411);
				}

				this.paramIds = new int[count];

				for (index = 0; index < count; ++index) {
					this.paramIds[index] = buffer.readShort(335542982);
				}

				// high 16 bits of each id follow the low ones
				for (index = 0; index < count; ++index) {
					// Low half 5 followed by high half 3 gives (3 << 16) + 5 = 196613.
					this.paramIds[index] = (buffer.readShort(1580970600) << 16) + this.paramIds[index];
				}
			}
			else if (opcode == 2) {
				// Each scalar opcode stores the value read times a fixed int multiplier, wrapping
				// on overflow; code that later tests such a field, as updateDerivedValues does,
				// multiplies it by another constant first.
				this.rotationX = buffer.readShort(-321837647) * -1622590469;
			}
			else if (5 == opcode) {
				this.colourC = buffer.readUnsignedByte((byte) -9) * 1974747063;
			}
			else if (opcode == 6) {
				this.ambientSoundId = buffer.readShort(551126461) * 1960116051;
			}
			else if (7 == opcode) {
				this.ambientVolume = buffer.readShort(116775968) * 233397435;
			}
			else if (opcode == 8) {
				this.colourA = buffer.readUnsignedByte((byte) 74) * -774506435;
			}
			else if (9 == opcode) {
				this.colourB = buffer.readUnsignedByte((byte) 4) * -1399672601;
			}
			else if (opcode == 10) {
				this.resizeX = buffer.readUnsignedByte((byte) 38) * 1987791791;
			}
			else if (opcode == 11) {
				this.colourD = buffer.readUnsignedByte((byte) 109) * 345464859;
			}
			else if (12 == opcode) {
				int count = buffer.readUnsignedByte((byte) -42);
				this.intValues = new int[count];

				int index;
				for (index = 0; index < count; ++index) {
					this.intValues[index] = buffer.readShort(197238603);
				}

				for (index = 0; index < count; ++index) {
					this.intValues[index] = (buffer.readShort(-934445890) << 16) + this.intValues[index];
				}
			}
			else if (13 == opcode) {
				// Each opcode 13 row starts with a length byte; the first element is a 24-bit
				// value and the rest are 16-bit, so a row of length 3 reads one 24-bit value and
				// then two 16-bit values.
				int count = buffer.readShort(999456577);
				this.modelIds = new int[count][];

				for (int index = 0; index < count; ++index) {
					int length = buffer.readUnsignedByte((byte) -17);
					if (length > 0) {
						this.modelIds[index] = new int[length];
						this.modelIds[index][0] = buffer.readMediumBE(207674691);

						for (int part = 1; part < length; ++part) {
							this.modelIds[index][part] = buffer.readShort(1960473620);
						}
					}
				}
			}
			else if (14 == opcode) {
				// Opcodes 14 and 15 carry no payload and only set their flag.
				this.hasTransparency = true;
			}
			else if (opcode == 15) {
				this.isInteractive = true;
			}
			else if (16 != opcode && opcode != 18) {
				if (opcode == 19) {
					// The mask is sized from modelIds, so opcode 13 must precede opcode 19 in the
					// stream, and the index byte must be below the row count or the store throws.
					if (null == this.recolourMask) {
						this.recolourMask = new int[this.modelIds.length];

						for (int index = 0; index < this.modelIds.length; ++index) {
							this.recolourMask[index] = 255;
						}
					}

					// Java evaluates the array index before the right-hand side, so the slot byte
					// is read before the value byte.
					this.recolourMask[buffer.readUnsignedByte((byte) 14)] = buffer.readUnsignedByte((byte) -108);
				}
				else {
					int value;
					if (opcode == 20) {
						// Both arrays are rebuilt if either is missing, which needs modelIds from
						// opcode 13; then come a slot byte and two 16-bit values.
						if (this.textureFrom == null || this.textureTo == null) {
							this.textureFrom = new int[this.modelIds.length];
							this.textureTo = new int[this.modelIds.length];

							for (value = 0; value < this.modelIds.length; ++value) {
								this.textureFrom[value] = 256;
								this.textureTo[value] = 256;
							}
						}

						value = buffer.readUnsignedByte((byte) -30);
						this.textureFrom[value] = buffer.readShort(-558499981);
						this.textureTo[value] = buffer.readShort(806624598);
					}
					else if (22 == opcode) {
						this.lastVersion = buffer.readUnsignedByte((byte) 29) * 2061826677;
					}
					else if (23 == opcode) {
						// Opcode 23 reads a 16-bit value and discards it, only to move past it.
						buffer.readShort(-2134998867);
					}
					else if (opcode == 24) {
						value = buffer.readShort(-914104267);
						// Loads the referenced object through definitionLoader.source using the
						// 16-bit id just read.
						this.model = this.definitionLoader.source.loadLocFlagged(value, (byte) 3);
					}
					else if (opcode == 249) {
						// key/value parameter table
						value = buffer.readUnsignedByte((byte) 10);
						// The table is sized from the entry count of the first opcode 249 only; a
						// later 249 block adds to the existing table.
						if (this.paramStore == null) {
							int capacity = Flags.nextPowerOfTwo(value, (byte) 0);
							this.paramStore = new NodeHashTable(capacity);
						}

						for (int index = 0; index < value; ++index) {
							// Each entry is a type byte (1 means a string, any other value an
							// int), a 24-bit key and then the value itself.
							boolean isString = buffer.readUnsignedByte((byte) -98) == 1;
							int key = buffer.readMediumBE(-1475535984);
							LinkedNode node;
							if (isString) {
								node = new ReferenceNode(buffer.readString(-26601221));
							}
							else {
								node = new ObjectNode(buffer.readIntSigned((byte) 0));
							}

							this.paramStore.put(node, key);
						}
					}
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.f(").append(')').toString());
		}

	}

	void updateDerivedValues(int dummy) {
		try {
			// colourB and resizeX are tested after scaling by a constant; when the product is -1
			// the field becomes one of two fixed values, chosen by whether model exists and has
			// enabledFlags, and 0 otherwise.
			if (-895261993 * this.colourB == -1) {
				if (null != this.model && null != this.model.enabledFlags) {
					this.colourB = 1495622094;
				}
				else {
					this.colourB = 0;
				}
			}

			if (-1 == 849800015 * this.resizeX) {
				if (this.model != null && null != this.model.enabledFlags) {
					this.resizeX = -319383714;
				}
				else {
					this.resizeX = 0;
				}
			}

			// The sum restarts from 0 and wraps on overflow: keys 1 and 2 give 1478260573 * 3 =
			// 4434781719, which wraps to 139814423.
			if (this.paramKeys != null) {
				this.combinedHash = 0;

				for (int index = 0; index < this.paramKeys.length; ++index) {
					this.combinedHash += 1478260573 * this.paramKeys[index];
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.d(").append(')').toString());
		}

	}

	public String getStringParam(int key, String defaultValue, int dummy) {
		try {
			if (null == this.paramStore) {
				return defaultValue;
			}
			else {
				// A key holding an int entry makes this cast throw ClassCastException, which the
				// catch wraps; a missing key returns the default.
				ReferenceNode node = (ReferenceNode) this.paramStore.removeKeyed(key);
				return null == node ? defaultValue : (String) node.value;
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.c(").append(')').toString());
		}
	}

	public int getIntParam(int key, int defaultValue, int dummy) {
		try {
			if (this.paramStore == null) {
				return defaultValue;
			}
			else {
				ObjectNode node = (ObjectNode) this.paramStore.removeKeyed(key);
				// The stored value is multiplied by a fixed constant on the way out; a key holding
				// a string entry makes the cast throw.
				return null == node ? defaultValue : -298834345 * node.value;
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.x(").append(')').toString());
		}
	}

	/**
	 * Reads opcodes until a zero byte, which is consumed and not passed on; readAllOptions2,
	 * readAllOptions3 and readOptionLoop run the same loop, and readOptionLoop also wraps
	 * failures.
	 */
	void readAllOptions(ByteReader buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) -78);
			if (opcode == 0) {
				return;
			}

			this.readOption(buffer, opcode, -814551223);
		}
	}

	void readAllOptions2(ByteReader buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 20);
			if (opcode == 0) {
				return;
			}

			this.readOption(buffer, opcode, -814551223);
		}
	}

	void readAllOptions3(ByteReader buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) -26);
			if (opcode == 0) {
				return;
			}

			this.readOption(buffer, opcode, -814551223);
		}
	}

	void readOption(ByteReader buffer, int opcode) {
		// Same opcode handling as the three-argument readOption but without the exception wrapper,
		// so a change to the stream format must be made in both.
		if (1 == opcode) {
			int count = buffer.readShort(-2013096710);
			this.paramKeys = new int[count];

			int index;
			for (index = 0; index < count; ++index) {
				this.paramKeys[index] = buffer.readShort(1896111025);
			}

			this.paramIds = new int[count];

			for (index = 0; index < count; ++index) {
				this.paramIds[index] = buffer.readShort(-382640384);
			}

			for (index = 0; index < count; ++index) {
				this.paramIds[index] = (buffer.readShort(731278821) << 16) + this.paramIds[index];
			}
		}
		else if (opcode == 2) {
			this.rotationX = buffer.readShort(-1828647355) * -1622590469;
		}
		else if (5 == opcode) {
			this.colourC = buffer.readUnsignedByte((byte) -45) * 1974747063;
		}
		else if (opcode == 6) {
			this.ambientSoundId = buffer.readShort(-1423120166) * 1960116051;
		}
		else if (7 == opcode) {
			this.ambientVolume = buffer.readShort(-204726135) * 233397435;
		}
		else if (opcode == 8) {
			this.colourA = buffer.readUnsignedByte((byte) 69) * -774506435;
		}
		else if (9 == opcode) {
			this.colourB = buffer.readUnsignedByte((byte) -66) * -1399672601;
		}
		else if (opcode == 10) {
			this.resizeX = buffer.readUnsignedByte((byte) -48) * 1987791791;
		}
		else if (opcode == 11) {
			this.colourD = buffer.readUnsignedByte((byte) -4) * 345464859;
		}
		else if (12 == opcode) {
			int count = buffer.readUnsignedByte((byte) 35);
			this.intValues = new int[count];

			int index;
			for (index = 0; index < count; ++index) {
				this.intValues[index] = buffer.readShort(-15940521);
			}

			for (index = 0; index < count; ++index) {
				this.intValues[index] = (buffer.readShort(16248844) << 16) + this.intValues[index];
			}
		}
		else if (13 == opcode) {
			int count = buffer.readShort(1013750957);
			this.modelIds = new int[count][];

			for (int index = 0; index < count; ++index) {
				int length = buffer.readUnsignedByte((byte) -42);
				if (length > 0) {
					this.modelIds[index] = new int[length];
					this.modelIds[index][0] = buffer.readMediumBE(-626074400);

					for (int part = 1; part < length; ++part) {
						this.modelIds[index][part] = buffer.readShort(1767102182);
					}
				}
			}
		}
		else if (14 == opcode) {
			this.hasTransparency = true;
		}
		else if (opcode == 15) {
			this.isInteractive = true;
		}
		else if (16 != opcode && opcode != 18) {
			if (opcode == 19) {
				if (null == this.recolourMask) {
					this.recolourMask = new int[this.modelIds.length];

					for (int index = 0; index < this.modelIds.length; ++index) {
						this.recolourMask[index] = 255;
					}
				}

				this.recolourMask[buffer.readUnsignedByte((byte) 0)] = buffer.readUnsignedByte((byte) 58);
			}
			else {
				int value;
				if (opcode == 20) {
					if (this.textureFrom == null || this.textureTo == null) {
						this.textureFrom = new int[this.modelIds.length];
						this.textureTo = new int[this.modelIds.length];

						for (value = 0; value < this.modelIds.length; ++value) {
							this.textureFrom[value] = 256;
							this.textureTo[value] = 256;
						}
					}

					value = buffer.readUnsignedByte((byte) -14);
					this.textureFrom[value] = buffer.readShort(1557876364);
					this.textureTo[value] = buffer.readShort(2101688148);
				}
				else if (22 == opcode) {
					this.lastVersion = buffer.readUnsignedByte((byte) 43) * 2061826677;
				}
				else if (23 == opcode) {
					buffer.readShort(-1901953069);
				}
				else if (opcode == 24) {
					value = buffer.readShort(-1903576826);
					this.model = this.definitionLoader.source.loadLocFlagged(value, (byte) 3);
				}
				else if (opcode == 249) {
					value = buffer.readUnsignedByte((byte) 3);
					if (this.paramStore == null) {
						int capacity = Flags.nextPowerOfTwo(value, (byte) 0);
						this.paramStore = new NodeHashTable(capacity);
					}

					for (int index = 0; index < value; ++index) {
						boolean isString = buffer.readUnsignedByte((byte) -29) == 1;
						int key = buffer.readMediumBE(-1877667334);
						LinkedNode node;
						if (isString) {
							node = new ReferenceNode(buffer.readString(-26601221));
						}
						else {
							node = new ObjectNode(buffer.readIntSigned((byte) 0));
						}

						this.paramStore.put(node, key);
					}
				}
			}
		}

	}

	void updateDerivedValues2() {
		// Same steps as updateDerivedValues(int) without the exception wrapper.
		if (-895261993 * this.colourB == -1) {
			if (null != this.model && null != this.model.enabledFlags) {
				this.colourB = 1495622094;
			}
			else {
				this.colourB = 0;
			}
		}

		if (-1 == 849800015 * this.resizeX) {
			if (this.model != null && null != this.model.enabledFlags) {
				this.resizeX = -319383714;
			}
			else {
				this.resizeX = 0;
			}
		}

		if (this.paramKeys != null) {
			this.combinedHash = 0;

			for (int index = 0; index < this.paramKeys.length; ++index) {
				this.combinedHash += 1478260573 * this.paramKeys[index];
			}
		}

	}

	public String getStringParam(int key, String defaultValue) {
		// Same lookup as getStringParam(int, String, int) without the wrapper.
		if (null == this.paramStore) {
			return defaultValue;
		}
		else {
			ReferenceNode node = (ReferenceNode) this.paramStore.removeKeyed(key);
			return null == node ? defaultValue : (String) node.value;
		}
	}

	void readOptionLoop(ByteReader buffer, int dummy) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) -43);
				if (opcode == 0) {
					return;
				}

				this.readOption(buffer, opcode, -814551223);
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.m(").append(')').toString());
		}
	}

	public boolean areModelsLoaded() {
		// Same check as checkModelsLoaded.
		if (null == this.paramIds) {
			return true;
		}
		else {
			boolean loaded = true;
			int[] ids = this.paramIds;

			for (int index = 0; index < ids.length; ++index) {
				int id = ids[index];
				if (this.definitionLoader.getAmuFlagged(id >>> 16, 1041305058) == null) {
					loaded = false;
				}
			}

			return loaded;
		}
	}

	void updateDerivedValues() {
		// Same steps as updateDerivedValues(int) without the exception wrapper.
		if (-895261993 * this.colourB == -1) {
			if (null != this.model && null != this.model.enabledFlags) {
				this.colourB = 1495622094;
			}
			else {
				this.colourB = 0;
			}
		}

		if (-1 == 849800015 * this.resizeX) {
			if (this.model != null && null != this.model.enabledFlags) {
				this.resizeX = -319383714;
			}
			else {
				this.resizeX = 0;
			}
		}

		if (this.paramKeys != null) {
			this.combinedHash = 0;

			for (int index = 0; index < this.paramKeys.length; ++index) {
				this.combinedHash += 1478260573 * this.paramKeys[index];
			}
		}

	}

	public int getIntParam(int key, int defaultValue) {
		// Same lookup as getIntParam(int, int, int) without the wrapper.
		if (this.paramStore == null) {
			return defaultValue;
		}
		else {
			ObjectNode node = (ObjectNode) this.paramStore.removeKeyed(key);
			return null == node ? defaultValue : -298834345 * node.value;
		}
	}

	/** Same as areModelsLoaded: whether the file of every frame id is loaded. */
	public boolean hasEntry(int dummy) {
		return areModelsLoaded(dummy);
	}

	/**
	 * The version with an exception wrapper; hasEntry, getFlag, isSatisfied and isLoaded all
	 * delegate here.
	 */
	public boolean areModelsLoaded(int dummy) {
		try {
			if (null == this.paramIds) {
				return true;
			}
			else {
				boolean loaded = true;
				int[] ids = this.paramIds;

				for (int index = 0; index < ids.length; ++index) {
					int id = ids[index];
					if (this.definitionLoader.getAmuFlagged(id >>> 16, 482720489) == null) {
						loaded = false;
					}
				}

				return loaded;
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.k(").append(')').toString());
		}
	}

	static final void resetSettingsOnLogin(ScriptState state, byte dummy) {
		try {
			// Takes the top value of intStack, shrinking intStackSize; 1 sets the setting to 1 and
			// any other value to 0, before the request is sent and settingsChanged is cleared.
			ObjectDefinition.options.setSetting(ObjectDefinition.options.inventoryState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1 ? 1 : 0, (byte) -127);
			FlagSettings.sendRequest(-1518845461);
			client.settingsChanged = false;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.anh(").append(')').toString());
		}
	}

	static final void pushSettingBool(ScriptState state, byte dummy) {
		try {
			// Grows intStackSize and writes 1 into the new top slot when arenaState reads 1,
			// otherwise 0.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.arenaState.getValue(-557773783) == 1 ? 1 : 0;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.aot(").append(')').toString());
		}
	}

	static final void drawProjectiles(int x, int y, int width, int height, int left, int top, byte dummy) {
		try {
			// Entries whose sequence is at or before client.cycle are unlinked instead of drawn;
			// each remaining one is projected and its label drawn.
			for (QueuedRequest request = (QueuedRequest) client.queuedRequests.nextFromHead(1634334199); request != null; request = (QueuedRequest) client.queuedRequests.nextNode(-1668779419)) {
				if (client.cycle >= -1581860073 * request.sequence) {
					request.unlink((byte) -25);
				}
				else {
					// Both coordinates are shifted left by 9 and offset by 256, so a value of 3
					// becomes 3 * 512 + 256 = 1792.
					ModelCacheStore.projectToScreen(request.priority * 564068111, 256 + (-1480011689 * request.startTime << 9), (1863887755 * request.endTime << 9) + 256, 0, 1147381786 * request.retries, false, false, -500656404);
					// The label is centred at client.cursorPos shifted by x and y, and OR-ing
					// 0xff000000 sets the colour's top byte.
					Utf8Codec.helper.drawCentered(request.label, (int) (x + client.cursorPos[0]), (int) (y + client.cursorPos[1]), 0xff000000 | 1216288069 * request.status, 0, 956273468);
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.ih(").append(')').toString());
		}

	}

	static void drawDebugOverlay(int x, int y, EntityState component, byte dummy) {
		try {
			// Rows are right-aligned at x plus the scaled component width, the first one 15 pixels
			// below y.
			int drawX = 175886675 * component.width + x;
			int drawY = y + 15;
			// Rows end at the component's right edge, as the map view's fps and memory lines end at
			// its own (CollisionCache); they are 15 pixels apart, the cache row adds 12.
			if (client.showDebugOverlay) {
				int fpsColour = -256;
				// The fps row switches from -256 to -65536 when fps is below 20.
				if (client.fps * -2121045417 < 20) {
					fpsColour = -65536;
				}

				Fonts.debugFont.drawRightAligned("Fps:" + -2121045417 * client.fps + " (" + client.frameTime * 1270136477 + " ms)", drawX, drawY, fpsColour, -1, 800111031);
				drawY += 15;
				Runtime runtime = Runtime.getRuntime();
				// Memory is counted in units of 1024 bytes: with 400000 total and 100000 free,
				// 300000 is used, which is above 262144 and so draws with -65536.
				long totalMemory = runtime.totalMemory() / 1024L;
				long usedMemory = totalMemory - runtime.freeMemory() / 1024L;
				int memoryColour = -256;
				if (usedMemory > 262144L) {
					memoryColour = -65536;
				}

				Fonts.debugFont.drawRightAligned("Mem:" + usedMemory + "/" + totalMemory + "k", drawX, drawY, memoryColour, -1, -863333766);
				drawY += 15;
				// A ping of -1 shows as N/A; above 500 ms the text is wrapped between two colour
				// tags.
				long gamePing = client.gameConnection.flusher.getPing((byte) -67);
				String gamePingText = "N/A";
				if (-1L != gamePing) {
					gamePingText = gamePing + "ms";
					if (gamePing > 500L) {
						gamePingText = ClientOps.colorTag(16711680, (byte) -14) + gamePingText + ClientOps.colorTag(16776960, (byte) 75);
					}
				}

				Fonts.debugFont.drawRightAligned("Game: In:" + -1512662851 * client.gameConnection.inRate + "B/s " + "Out:" + client.gameConnection.outRate * -668447795 + "B/s " + "Ping:" + gamePingText, drawX, drawY, -256, -1, 664501086);
				drawY += 15;
				long lobbyPing = client.lobbyConnection.flusher.getPing((byte) 52);
				String lobbyPingText = "N/A";
				if (-1L != lobbyPing) {
					lobbyPingText = lobbyPing + "ms";
					if (lobbyPing > 500L) {
						lobbyPingText = ClientOps.colorTag(16711680, (byte) -93) + lobbyPingText + ClientOps.colorTag(16776960, (byte) 22);
					}
				}

				Fonts.debugFont.drawRightAligned("Lobby: In:" + -1512662851 * client.lobbyConnection.inRate + "B/s " + "Out:" + -668447795 * client.lobbyConnection.outRate + "B/s " + "Ping:" + lobbyPingText, drawX, drawY, -256, -1, 430646742);
				drawY += 15;
				// Off-heap size in units of 1024 bytes; above 65536 the row draws with -65536.
				int offheap = Category.chatLoader.getOffheapSize() / 1024;
				Fonts.debugFont.drawRightAligned("Offheap:" + offheap + "k", drawX, drawY, offheap > 65536 ? -65536 : -256, -1, -248539352);
				drawY += 15;
				int verifiedCount = 0;
				int totalCount = 0;
				int loadedCount = 0;

				int index;
				// Only non-null entries whose checkReady passes add to the three totals.
				for (index = 0; index < ConfigCache.pendingEntries.length; ++index) {
					if (ConfigCache.pendingEntries[index] != null && ConfigCache.pendingEntries[index].checkReady((byte) 0)) {
						totalCount += ConfigCache.pendingEntries[index].getIndexCount(435995121);
						loadedCount += ConfigCache.pendingEntries[index].getLoadedCount(-228699494);
						verifiedCount += ConfigCache.pendingEntries[index].getReadyCount(984955184);
					}
				}

				// index is reused as the verified percentage, and loadedPercent is in hundredths
				// of a percent for formatLong with 2 decimals: 2 verified and 1 loaded of 3 give
				// 66 and 3333. A zero total yields 0 rather than dividing by zero.
				index = 0 == totalCount ? 0 : 100 * verifiedCount / totalCount;
				int loadedPercent = 0 == totalCount ? 0 : 10000 * loadedCount / totalCount;
				String cacheText = "Cache:" + ModelBuilder2.formatLong(loadedPercent, 2, true, LoginState2.language, -986296721) + "% (" + index + "%)";
				Fonts.debugFont.drawRightAligned(cacheText, drawX, drawY, -256, -1, -422873908);
				drawY += 12;
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.kt(").append(')').toString());
		}
	}

	/**
	 * Counts how many of ten fixed groups the archive reports as loaded, so the result lies
	 * between 0 and 10; each group id is a static field scaled by a constant before use.
	 */
	public static int countAvailableFlags(Archive archive, int dummy) {
		try {
			int count = 0;
			if (archive.isFileLoadedInGroup(813524305 * ObjectSpawner.headIconsGroup, 1624328188)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(ColorUtil.mapMarkersGroup * 997628117, 92588140)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(ColorUtil.mapFlagGroup * 1908967835, -668971178)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(-1807983013 * ColorUtil.crossGroup, -1174450847)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(-816213015 * ColorUtil.mapDotsGroup, 1599065174)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(ColorUtil.nameIconsGroup * -1615180287, 350646112)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(-2088000703 * BarRenderer.instanceCount, 1952207731)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(-293556707 * ColorUtil.compassGroup, 1820143106)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(-1296218441 * ScriptOp.counter, 595946827)) {
				++count;
			}

			if (archive.isFileLoadedInGroup(-28507931 * UrlUtil.cursor, 450923101)) {
				++count;
			}

			return count;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.x(").append(')').toString());
		}
	}

	static final void throwError(ScriptState state, short dummy) {
		try {
			// Always throws: the empty exception is caught at once and rethrown wrapped with this
			// method's tag, so the call never returns normally.
			throw new RuntimeException("");
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("rz.afa(").append(')').toString());
		}
	}

	/** Same as areModelsLoaded. */
	public boolean getFlag(int dummy) {
		return this.areModelsLoaded(dummy);
	}

	/** Same as areModelsLoaded. */
	public boolean isSatisfied(int dummy) {
		return this.areModelsLoaded(dummy);
	}

	/** Same as areModelsLoaded, under the name SceneObjectCommand asks by. */
	public boolean isLoaded(int dummy) {
		return this.areModelsLoaded(dummy);
	}
}
