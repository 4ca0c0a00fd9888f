/*
 * Holds a decoded definition record and a set of static client helpers. Definition fields come
 * from a byte stream of opcodes ended by a zero byte: readOpcode and its twins decode one opcode
 * each, and readBody and its twins loop until the zero. Most numeric fields are kept scaled by a
 * fixed constant, and every reader applies its own constant. The instance methods then use that
 * state in three ways: typed param lookups through the params table, a two-part range check
 * against client variables, and sprite lookups that fill context's shared cache per scene slot.
 * The static methods cover script-stack operations, console input, interface and scene resets,
 * keep-alive packets and RGB blending.
 */
package unnamed;

import java.io.IOException;

public class ObjectDefinition {

	public static final int KIND_FIRST = 0;

	public static final int KIND_SECOND = 1;

	public static final int KIND_THIRD = 2;

	public int modelCount;

	/** Id of the definition in its archive; read as id * -1497124979. */
	public int id;

	public String name;

	/**
	 * Only opcode 15 assigns this, as count (x, y) pairs, so its length is 2 * count and always
	 * even. computeBounds walks it two entries at a time.
	 */
	public int[] keys;

	/**
	 * Holds one signed byte per pair in keys, so its length is count. It is read last in opcode
	 * 15, after frames.
	 */
	public byte[] values;

	public int sizeX;

	public int ambientLevel;

	public boolean clipping;

	public boolean interactive;

	/**
	 * The constructor gives this five slots. Opcodes 10 to 14 write indexes 0 to 4, so opcode 12
	 * fills actions[2].
	 */
	public String[] actions;

	public String category;

	/**
	 * This is the fallback key of the first range condition, the first short of opcode 9. It is
	 * looked up through getPart and resolveIndex only when lowerKeyA reads back as -1.
	 */
	int lowerKeyB;

	/**
	 * This is the preferred key of the first range condition, the second short of opcode 9. When
	 * it is set, it is resolved through findRecordOrDefault with ActionType.USE and
	 * resolveVarpIndex.
	 */
	int lowerKeyA;

	/**
	 * This is the inclusive lower limit of the first range condition, the first int of opcode 9.
	 */
	int lowerBound;

	/**
	 * This is the inclusive upper limit of the first range condition, the second int of opcode 9.
	 */
	int upperKeyB;

	/**
	 * This is the preferred key of the second range condition, the second short of opcode 20.
	 */
	int upperBoundB;

	/**
	 * This is the inclusive upper limit of the second range condition, the second int of opcode
	 * 20.
	 */
	int upperBoundA;

	/**
	 * This is the inclusive lower limit of the second range condition, the first int of opcode 20.
	 */
	int lowerBoundB;

	/**
	 * This is the fallback key of the second range condition, the first short of opcode 20. It is
	 * used only when upperBoundB reads back as -1.
	 */
	int lowerBoundA;

	/**
	 * Set by opcode 1, this is the sprite group that the selector methods use when selector is
	 * false.
	 */
	public int modelIds;

	/**
	 * Set by opcode 2, this is the sprite group that the selector methods use when selector is
	 * true.
	 */
	public int modelColour;

	public int sizeY;

	/**
	 * computeBounds can only lower minX and minY and raise maxX and maxY, using the pairs in keys.
	 */
	public int minX;

	public int minY;
	public int maxX;
	public int maxY;
	public int ambientTint;
	public int ambientTextureA;
	public int ambientTextureB;
	public int ambientTextureC;
	public int offsetX;
	public int offsetY;
	public int animationFrame;
	public int contouredHeight;
	/**
	 * Opcode 15 sets its length from one unsigned byte (0 to 255), then reads one signed int per
	 * entry.
	 */
	public int[] frames;
	public boolean hasShadow;
	/**
	 * Set by opcode 18, this is the sprite group for the textureId getters. Their cache keys add
	 * bit 0x20000.
	 */
	int textureId;
	public int ambientSoundRadius;
	/**
	 * Set by opcode 25, this is the sprite group for the mapIconId getters. Their cache keys lack
	 * the 0x20000 bit.
	 */
	public int mapIconId;
	/**
	 * No method in this class assigns this. Every sprite getter dereferences it for dataCache and
	 * indexStore, so it must be set before any of them runs.
	 */
	CacheManager context;
	/**
	 * The first opcode 249 block creates this table. Later 249 blocks add entries to the same
	 * table, and it stays null if no 249 block is read.
	 */
	NodeHashTable params;

	/**
	 * setLinkedOptions and setScriptOption write settings through this shared instance.
	 */
	public static GameState options;

	/**
	 * Decodes a whole record by feeding every non-zero opcode to readOpcode. Any RuntimeException
	 * from a read is rethrown through ExceptionWrapper.
	 */
	void readBody(ByteReader buffer, int BYTE_FF) {
		try {
			for (; ; ) {
				// A zero opcode ends the record, so it carries no payload.
				int opcode = buffer.readUnsignedByte((byte) -24);

				if ((opcode == 0)) {
					break;
				}

				// The bytes readOpcode consumes decide where the next opcode byte starts, so each
				// branch must read its payload in full and in order.
				this.readOpcode(buffer, opcode, 16711935);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.m(" + ')');
		}
	}

	/**
	 * Decodes one opcode's payload into fields. An opcode not listed here reads nothing and
	 * changes nothing.
	 */
	void readOpcode(ByteReader buffer, int opcode, int BYTE_FF) {
		try {
			if ((1 == opcode)) {
				this.modelIds = buffer.readSmartNullable(-450183858) * -1848376955;
			} else if ((opcode == 2)) {
				this.modelColour = buffer.readSmartNullable(-1071404499) * 1960154493;
			} else if ((opcode == 3)) {
				this.name = buffer.readString(-26601221);
			} else if ((opcode == 4)) {
				this.sizeX = buffer.readMediumBE(137715622) * -8531397;
			} else if ((5 == opcode)) {
				this.modelCount = buffer.readMediumBE(-391846835) * -728935455;
			} else if ((opcode == 6)) {
				this.ambientLevel = buffer.readUnsignedByte((byte) -20) * -703610925;
			} else if ((opcode == 7)) {
				// Bit 0 clear turns clipping off, and bit 1 set turns interactive on. A value of 1
				// leaves both at their constructor defaults (true and false).
				int flags = buffer.readUnsignedByte((byte) -27);

				if ((flags & 1) == 0) {
					this.clipping = false;
				}

				if ((flags & 2) == 2) {
					this.interactive = true;
				}
			} else if ((8 == opcode)) {
				// This byte is read and discarded, only to step past it.
				buffer.readUnsignedByte((byte) -101);
			} else if ((9 == opcode)) {
				// When the key reads back as 65535, it is reset to the constructor default, the
				// same as never setting it.
				this.lowerKeyB = buffer.readShort(-943010839) * 1263913379;

				if (65535 == this.lowerKeyB * 1782559243) {
					this.lowerKeyB = -1263913379;
				}

				this.lowerKeyA = buffer.readShort(-882024257) * -963091175;

				if (-1999034583 * this.lowerKeyA == 65535) {
					this.lowerKeyA = 963091175;
				}

				// Two signed ints follow: the inclusive minimum, then the inclusive maximum.
				this.lowerBound = buffer.readIntSigned((byte) 0) * 1370880105;
				this.upperKeyB = buffer.readIntSigned((byte) 0) * -28746417;
			} else if ((opcode >= 10 && opcode <= 14)) {
				// Opcodes 10 to 14 map to indexes 0 to 4. The array has exactly five slots, so the
				// range check keeps the index in bounds.
				this.actions[opcode - 10] = buffer.readString(-26601221);
			} else if ((opcode == 15)) {
				// The layout is a pair count, 2 * count shorts, one int, a frame count with that
				// many ints, then count signed bytes. For example, count 2 reads four shorts for
				// (x0, y0, x1, y1) and later two bytes.
				int count = buffer.readUnsignedByte((byte) -7);
				this.keys = new int[count * 2];

				for (int index = 0; (index < count * 2); index++) {
					this.keys[index] = buffer.readShortOffset((byte) 35);
				}

				this.ambientTint = buffer.readIntSigned((byte) 0) * 1845229915;
				// The frame count is its own byte, independent of the pair count read above.
				this.frames = new int[buffer.readUnsignedByte((byte) 14)];

				for (int index = 0; (index < this.frames.length); index++) {
					this.frames[index] = buffer.readIntSigned((byte) 0);
				}

				this.values = new byte[count];

				for (int index = 0; (index < count); index++) {
					this.values[index] = buffer.readSignedByte(1183536573);
				}
			} else if ((opcode == 16)) {
				this.hasShadow = false;
			} else if ((17 == opcode)) {
				this.category = buffer.readString(-26601221);
			} else if ((opcode == 18)) {
				this.textureId = buffer.readSmartNullable(-483390177) * 499296319;
			} else if ((19 == opcode)) {
				this.ambientSoundRadius = buffer.readShort(-1296636955) * 542762159;
			} else if ((20 == opcode)) {
				this.lowerBoundA = buffer.readShort(-303021074) * 1828436661;

				if ((this.lowerBoundA * 1087431581 == 65535)) {
					this.lowerBoundA = -1828436661;
				}

				this.upperBoundB = buffer.readShort(648660402) * -1653241221;

				if ((this.upperBoundB * 1832830131 == 65535)) {
					this.upperBoundB = 1653241221;
				}

				this.lowerBoundB = buffer.readIntSigned((byte) 0) * -233718051;
				this.upperBoundA = buffer.readIntSigned((byte) 0) * 563470023;
			} else if ((21 == opcode)) {
				this.contouredHeight = buffer.readIntSigned((byte) 0) * -659949191;
			} else if ((22 == opcode)) {
				this.animationFrame = buffer.readIntSigned((byte) 0) * 846691945;
			} else if ((23 == opcode)) {
				this.ambientTextureA = buffer.readUnsignedByte((byte) 61) * 1402646795;
				this.ambientTextureB = buffer.readUnsignedByte((byte) 101) * 1099214207;
				this.ambientTextureC = buffer.readUnsignedByte((byte) -25) * 398898855;
			} else if ((opcode == 24)) {
				this.offsetX = buffer.readShortOffset((byte) 89) * 676219341;
				this.offsetY = buffer.readShortOffset((byte) 4) * 1044143071;
			} else if ((25 == opcode)) {
				this.mapIconId = buffer.readSmartNullable(1303268049) * -2044630869;
			} else if ((opcode == 249)) {
				// Each entry holds a type byte, a 3-byte key, and then either a string or a signed
				// int.
				int count = buffer.readUnsignedByte((byte) 65);

				if ((this.params == null)) {
					// The table is sized from this block's count. A later block reuses the table
					// at that size.
					int capacity = Flags.nextPowerOfTwo(count, (byte) 0);
					this.params = new NodeHashTable(capacity);
				}

				for (int index = 0; (index < count); index++) {
					// Only a type byte of exactly 1 means a string. Any other value reads a signed
					// int instead.
					boolean isString = buffer.readUnsignedByte((byte) -37) == 1;
					int key = buffer.readMediumBE(-914901209);
					LinkedNode node;

					if ((isString)) {
						node = new StringNode(buffer.readString(-26601221));
					} else {
						node = new ObjectNode(buffer.readIntSigned((byte) 0));
					}

					this.params.put(node, key);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.f(" + ')');
		}
	}

	/**
	 * Widens minX/maxX and minY/maxY to cover every (x, y) pair in keys, and does nothing when
	 * keys is null. For example, pairs (3, 7) and (-2, 5) can lower minX to -2, raise maxX to 3,
	 * lower minY to 5 and raise maxY to 7. Run it after opcode 15 has been decoded.
	 */
	void computeBounds(int BYTE_FF) {
		try {
			if ((this.keys != null)) {
				// Even indexes hold x and the following odd index holds y, so the step is 2.
				for (int index = 0; (index < this.keys.length); index += 2) {
					if ((this.keys[index] < this.minX * 1719024335)) {
						this.minX = -1774285777 * this.keys[index];
					}
					if ((this.keys[index] > 193703669 * this.maxX)) {
						this.maxX = 327355741 * this.keys[index];
					}

					if ((this.keys[1 + index] < this.minY * -1131234031)) {
						this.minY = -745024527 * this.keys[index + 1];
					}
					if ((this.keys[1 + index] > 607113357 * this.maxY)) {
						this.maxY = this.keys[index + 1] * 1891004997;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.d(" + ')');
		}
	}

	/**
	 * Returns defaultValue when there is no params table or no entry for key. If the entry holds
	 * an int, the cast throws ClassCastException, which is rethrown through ExceptionWrapper.
	 */
	public String getStringParamWithFlag(int key, String defaultValue, int byte_0) {
		try {
			if ((null == this.params)) {
				return defaultValue;
			}
			StringNode stringNode = (StringNode) this.params.findKeyed(key);
			if ((stringNode == null)) {
				return defaultValue;
			}
			return (String) stringNode.value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.w(" + ')');
		}
	}

	/**
	 * Looks up the textureId sprite for this scene slot in the shared cache, and decodes and
	 * caches it on a miss. The key is the textureId, bit 0x20000, and the slot shifted to bit 29.
	 * Only the slot's low three bits survive that shift, so slots 1 and 9 build the same key.
	 */
	public Sprite2 getModelCached(GfxContext scene) {
		Sprite2 sprite = (Sprite2) this.context.dataCache.get(35997631 * this.textureId | 0x20000 | 1436236157 * scene.slotIndex << 29);

		if ((null != sprite)) {
			return sprite;
		}

		// The result is not checked here, so loading goes on whether or not the group is ready. A
		// null model then means a null return.
		this.context.indexStore.isGroupLoaded(35997631 * this.textureId, -772549853);
		BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, 35997631 * this.textureId, 0);

		// Nothing is cached on a null model, so the next call tries again.
		if ((null != model)) {
			sprite = scene.getLightBuffer(model, true);
			this.context.dataCache.putSingle(sprite, this.textureId * 35997631 | 0x20000 | 1436236157 * scene.slotIndex << 29);
		}

		return sprite;
	}

	/**
	 * Returns the mapIconId sprite for the scene slot, cached under the id and the slot with no
	 * 0x20000 bit. It returns null, without caching, while the group is not loaded.
	 */
	public Sprite2 getModelWithIndex(GfxContext scene, int BYTE_FF) {
		try {
			Sprite2 sprite = (Sprite2) this.context.dataCache.get(-398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);

			if ((null != sprite)) {
				return sprite;
			}

			if (!this.context.indexStore.isGroupLoaded(-398503421 * this.mapIconId, -1090568533)) {
				return null;
			}

			BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, -398503421 * this.mapIconId, 0);

			if ((null != model)) {
				sprite = scene.getLightBuffer(model, true);
				this.context.dataCache.putSingle(sprite, -398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);
			}

			return sprite;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.c(" + ')');
		}
	}

	/**
	 * Takes the same steps and uses the same key as getModelCached, with errors rethrown through
	 * ExceptionWrapper.
	 */
	public Sprite2 getModelAltForm(GfxContext scene, int BYTE_FF) {
		try {
			Sprite2 sprite = (Sprite2) this.context.dataCache.get(35997631 * this.textureId | 0x20000 | 1436236157 * scene.slotIndex << 29);

			if ((null != sprite)) {
				return sprite;
			}

			this.context.indexStore.isGroupLoaded(35997631 * this.textureId, 1574189118);
			BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, 35997631 * this.textureId, 0);

			if ((null != model)) {
				sprite = scene.getLightBuffer(model, true);
				this.context.dataCache.putSingle(sprite, this.textureId * 35997631 | 0x20000 | 1436236157 * scene.slotIndex << 29);
			}

			return sprite;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.n(" + ')');
		}
	}

	/**
	 * Decodes the same opcode layout as readOpcode, without the exception wrapping.
	 */
	void readField(ByteReader buffer, int opcode) {
		if ((1 == opcode)) {
			this.modelIds = buffer.readSmartNullable(-937814729) * -1848376955;
		} else if ((opcode == 2)) {
			this.modelColour = buffer.readSmartNullable(3827305) * 1960154493;
		} else if ((opcode == 3)) {
			this.name = buffer.readString(-26601221);
		} else if ((opcode == 4)) {
			this.sizeX = buffer.readMediumBE(-973598291) * -8531397;
		} else if ((5 == opcode)) {
			this.modelCount = buffer.readMediumBE(-1539753406) * -728935455;
		} else if ((opcode == 6)) {
			this.ambientLevel = buffer.readUnsignedByte((byte) -17) * -703610925;
		} else if ((opcode == 7)) {
			int flags = buffer.readUnsignedByte((byte) 31);

			if ((flags & 1) == 0) {
				this.clipping = false;
			}

			if ((flags & 2) == 2) {
				this.interactive = true;
			}
		} else if ((8 == opcode)) {
			buffer.readUnsignedByte((byte) 26);
		} else if ((9 == opcode)) {
			this.lowerKeyB = buffer.readShort(-1878854538) * 1263913379;

			if (65535 == this.lowerKeyB * 1782559243) {
				this.lowerKeyB = -1263913379;
			}

			this.lowerKeyA = buffer.readShort(-1203946866) * -963091175;

			if (-1999034583 * this.lowerKeyA == 65535) {
				this.lowerKeyA = 963091175;
			}

			this.lowerBound = buffer.readIntSigned((byte) 0) * 1370880105;
			this.upperKeyB = buffer.readIntSigned((byte) 0) * -28746417;
		} else if ((opcode >= 10 && opcode <= 14)) {
			this.actions[opcode - 10] = buffer.readString(-26601221);
		} else if ((opcode == 15)) {
			int count = buffer.readUnsignedByte((byte) 67);
			this.keys = new int[count * 2];

			for (int index = 0; (index < count * 2); index++) {
				this.keys[index] = buffer.readShortOffset((byte) 75);
			}

			this.ambientTint = buffer.readIntSigned((byte) 0) * 1845229915;
			this.frames = new int[buffer.readUnsignedByte((byte) 34)];

			for (int index = 0; (index < this.frames.length); index++) {
				this.frames[index] = buffer.readIntSigned((byte) 0);
			}

			this.values = new byte[count];

			for (int index = 0; (index < count); index++) {
				this.values[index] = buffer.readSignedByte(-1205728923);
			}
		} else if ((opcode == 16)) {
			this.hasShadow = false;
		} else if ((17 == opcode)) {
			this.category = buffer.readString(-26601221);
		} else if ((opcode == 18)) {
			this.textureId = buffer.readSmartNullable(398468796) * 499296319;
		} else if ((19 == opcode)) {
			this.ambientSoundRadius = buffer.readShort(-1811716400) * 542762159;
		} else if ((20 == opcode)) {
			this.lowerBoundA = buffer.readShort(-1717219389) * 1828436661;

			if ((this.lowerBoundA * 1087431581 == 65535)) {
				this.lowerBoundA = -1828436661;
			}

			this.upperBoundB = buffer.readShort(807271118) * -1653241221;

			if ((this.upperBoundB * 1832830131 == 65535)) {
				this.upperBoundB = 1653241221;
			}

			this.lowerBoundB = buffer.readIntSigned((byte) 0) * -233718051;
			this.upperBoundA = buffer.readIntSigned((byte) 0) * 563470023;
		} else if ((21 == opcode)) {
			this.contouredHeight = buffer.readIntSigned((byte) 0) * -659949191;
		} else if ((22 == opcode)) {
			this.animationFrame = buffer.readIntSigned((byte) 0) * 846691945;
		} else if ((23 == opcode)) {
			this.ambientTextureA = buffer.readUnsignedByte((byte) -75) * 1402646795;
			this.ambientTextureB = buffer.readUnsignedByte((byte) 56) * 1099214207;
			this.ambientTextureC = buffer.readUnsignedByte((byte) -38) * 398898855;
		} else if ((opcode == 24)) {
			this.offsetX = buffer.readShortOffset((byte) 80) * 676219341;
			this.offsetY = buffer.readShortOffset((byte) 90) * 1044143071;
		} else if ((25 == opcode)) {
			this.mapIconId = buffer.readSmartNullable(181721863) * -2044630869;
		} else if ((opcode == 249)) {
			int count = buffer.readUnsignedByte((byte) 25);

			if ((this.params == null)) {
				int capacity = Flags.nextPowerOfTwo(count, (byte) 0);
				this.params = new NodeHashTable(capacity);
			}

			for (int index = 0; (index < count); index++) {
				boolean isString = buffer.readUnsignedByte((byte) 41) == 1;
				int key = buffer.readMediumBE(-238378530);
				LinkedNode node;

				if ((isString)) {
					node = new StringNode(buffer.readString(-26601221));
				} else {
					node = new ObjectNode(buffer.readIntSigned((byte) 0));
				}

				this.params.put(node, key);
			}
		}
	}

	/**
	 * Returns defaultValue when there is no params table or no entry for key. If the entry holds a
	 * string, the cast throws ClassCastException.
	 */
	public int getIntParam(int key, int defaultValue, int BYTE_FF) {
		try {
			if ((null == this.params)) {
				return defaultValue;
			}
			ObjectNode objectNode = (ObjectNode) this.params.findKeyed(key);
			if ((objectNode == null)) {
				return defaultValue;
			}
			// The stored int goes through a read constant before it is returned.
			return objectNode.value * -298834345;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.o(" + ')');
		}
	}

	/**
	 * Runs the same zero-terminated loop as readBody, without the exception wrapping.
	 */
	void readFields(ByteReader buffer) {
		for (; ; ) {
			int opcode = buffer.readUnsignedByte((byte) 9);

			if ((opcode == 0)) {
				break;
			}

			this.readOpcode(buffer, opcode, 16711935);
		}
	}

	/**
	 * Runs the same zero-terminated loop as readBody, without the exception wrapping.
	 */
	void readAllFields(ByteReader buffer) {
		for (; ; ) {
			int opcode = buffer.readUnsignedByte((byte) 61);

			if ((opcode == 0)) {
				break;
			}

			this.readOpcode(buffer, opcode, 16711935);
		}
	}

	/**
	 * Takes the same steps and uses the same key as getModelWithIndex, without the exception
	 * wrapping.
	 */
	public Sprite2 getModelPrimary(GfxContext scene) {
		Sprite2 sprite = (Sprite2) this.context.dataCache.get(-398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);

		if ((null != sprite)) {
			return sprite;
		}

		if (!this.context.indexStore.isGroupLoaded(-398503421 * this.mapIconId, -717955589)) {
			return null;
		}

		BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, -398503421 * this.mapIconId, 0);

		if ((null != model)) {
			sprite = scene.getLightBuffer(model, true);
			this.context.dataCache.putSingle(sprite, -398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);
		}

		return sprite;
	}

	/**
	 * Reads a client value for each of two conditions and requires it to lie within that
	 * condition's inclusive range. For example, with limits 2 and 5, a resolved value of 5 passes
	 * and 6 returns false.
	 */
	public boolean isVisible(StoreLookup inputsObj, EventHandler resolver, int BYTE_FF) {
		try {
			int value;

			// The preferred key wins when it is set. Its record comes from findRecordOrDefault
			// with ActionType.USE.
			if ((-1 != this.lowerKeyA * -1999034583)) {
				value = resolver.resolveVarpIndex(inputsObj.findRecordOrDefault(ActionType.USE, this.lowerKeyA * -1999034583, (byte) -66), -607989040);
			} else {
				// With neither first key set, the method returns true here.
				if ((this.lowerKeyB * 1782559243 == -1)) {
					return true;
				}
				value = resolver.resolveIndex(inputsObj.getPart(1782559243 * this.lowerKeyB, (byte) 79), (short) -17883);
			}

			// Both ends are inclusive, so a value equal to either limit passes.
			if ((value < this.lowerBound * 1108809689) || (value > this.upperKeyB * 1482398127)) {
				return false;
			}
			value = 0;

			// The second condition follows the same pattern, with upperBoundB as the preferred key
			// and lowerBoundA as the fallback.
			if ((upperBoundB * 1832830131 != -1)) {
				value = resolver.resolveVarpIndex(inputsObj.findRecordOrDefault(ActionType.USE, 1832830131 * upperBoundB, (byte) -40), -607989040);
			} else {
				if ((-1 == 1087431581 * lowerBoundA)) {
					return true;
				}
				value = resolver.resolveIndex(inputsObj.getPart(lowerBoundA * 1087431581, (byte) 126), (short) 17615);
			}

			// The second range runs from lowerBoundB to upperBoundA, both inclusive.
			if ((value < -1996093067 * this.lowerBoundB) || (value > this.upperBoundA * -409763081)) {
				return false;
			}
			return true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.k(" + ')');
		}
	}

	/**
	 * Decodes the same opcode layout as readOpcode, without the exception wrapping.
	 */
	void readFieldAlt(ByteReader buffer, int opcode) {
		if ((1 == opcode)) {
			this.modelIds = buffer.readSmartNullable(688532650) * -1848376955;
		} else if ((opcode == 2)) {
			this.modelColour = buffer.readSmartNullable(-834673296) * 1960154493;
		} else if ((opcode == 3)) {
			this.name = buffer.readString(-26601221);
		} else if ((opcode == 4)) {
			this.sizeX = buffer.readMediumBE(-698965290) * -8531397;
		} else if ((5 == opcode)) {
			this.modelCount = buffer.readMediumBE(-844825238) * -728935455;
		} else if ((opcode == 6)) {
			this.ambientLevel = buffer.readUnsignedByte((byte) -42) * -703610925;
		} else if ((opcode == 7)) {
			int flags = buffer.readUnsignedByte((byte) 15);

			if ((flags & 1) == 0) {
				this.clipping = false;
			}

			if ((flags & 2) == 2) {
				this.interactive = true;
			}
		} else if ((8 == opcode)) {
			buffer.readUnsignedByte((byte) -1);
		} else if ((9 == opcode)) {
			this.lowerKeyB = buffer.readShort(1892772473) * 1263913379;

			if (65535 == this.lowerKeyB * 1782559243) {
				this.lowerKeyB = -1263913379;
			}

			this.lowerKeyA = buffer.readShort(-1163609117) * -963091175;

			if (-1999034583 * this.lowerKeyA == 65535) {
				this.lowerKeyA = 963091175;
			}

			this.lowerBound = buffer.readIntSigned((byte) 0) * 1370880105;
			this.upperKeyB = buffer.readIntSigned((byte) 0) * -28746417;
		} else if ((opcode >= 10 && opcode <= 14)) {
			this.actions[opcode - 10] = buffer.readString(-26601221);
		} else if ((opcode == 15)) {
			int count = buffer.readUnsignedByte((byte) 48);
			this.keys = new int[count * 2];

			for (int index = 0; (index < count * 2); index++) {
				this.keys[index] = buffer.readShortOffset((byte) 103);
			}

			this.ambientTint = buffer.readIntSigned((byte) 0) * 1845229915;
			this.frames = new int[buffer.readUnsignedByte((byte) -58)];

			for (int index = 0; (index < this.frames.length); index++) {
				this.frames[index] = buffer.readIntSigned((byte) 0);
			}

			this.values = new byte[count];

			for (int index = 0; (index < count); index++) {
				this.values[index] = buffer.readSignedByte(-394861730);
			}
		} else if ((opcode == 16)) {
			this.hasShadow = false;
		} else if ((17 == opcode)) {
			this.category = buffer.readString(-26601221);
		} else if ((opcode == 18)) {
			this.textureId = buffer.readSmartNullable(-1931362503) * 499296319;
		} else if ((19 == opcode)) {
			this.ambientSoundRadius = buffer.readShort(-306657147) * 542762159;
		} else if ((20 == opcode)) {
			this.lowerBoundA = buffer.readShort(-629647752) * 1828436661;

			if ((this.lowerBoundA * 1087431581 == 65535)) {
				this.lowerBoundA = -1828436661;
			}

			this.upperBoundB = buffer.readShort(-50577863) * -1653241221;

			if ((this.upperBoundB * 1832830131 == 65535)) {
				this.upperBoundB = 1653241221;
			}

			this.lowerBoundB = buffer.readIntSigned((byte) 0) * -233718051;
			this.upperBoundA = buffer.readIntSigned((byte) 0) * 563470023;
		} else if ((21 == opcode)) {
			this.contouredHeight = buffer.readIntSigned((byte) 0) * -659949191;
		} else if ((22 == opcode)) {
			this.animationFrame = buffer.readIntSigned((byte) 0) * 846691945;
		} else if ((23 == opcode)) {
			this.ambientTextureA = buffer.readUnsignedByte((byte) 44) * 1402646795;
			this.ambientTextureB = buffer.readUnsignedByte((byte) 23) * 1099214207;
			this.ambientTextureC = buffer.readUnsignedByte((byte) 48) * 398898855;
		} else if ((opcode == 24)) {
			this.offsetX = buffer.readShortOffset((byte) 119) * 676219341;
			this.offsetY = buffer.readShortOffset((byte) 103) * 1044143071;
		} else if ((25 == opcode)) {
			this.mapIconId = buffer.readSmartNullable(244338548) * -2044630869;
		} else if ((opcode == 249)) {
			int count = buffer.readUnsignedByte((byte) -25);

			if ((this.params == null)) {
				int capacity = Flags.nextPowerOfTwo(count, (byte) 0);
				this.params = new NodeHashTable(capacity);
			}

			for (int index = 0; (index < count); index++) {
				boolean isString = buffer.readUnsignedByte((byte) 91) == 1;
				int key = buffer.readMediumBE(-1938459516);
				LinkedNode node;

				if ((isString)) {
					node = new StringNode(buffer.readString(-26601221));
				} else {
					node = new ObjectNode(buffer.readIntSigned((byte) 0));
				}

				this.params.put(node, key);
			}
		}
	}

	/**
	 * Decodes the same opcode layout as readOpcode, without the exception wrapping.
	 */
	void readFieldAlt2(ByteReader buffer, int opcode) {
		if ((1 == opcode)) {
			this.modelIds = buffer.readSmartNullable(-1694866588) * -1848376955;
		} else if ((opcode == 2)) {
			this.modelColour = buffer.readSmartNullable(-248535289) * 1960154493;
		} else if ((opcode == 3)) {
			this.name = buffer.readString(-26601221);
		} else if ((opcode == 4)) {
			this.sizeX = buffer.readMediumBE(-160813521) * -8531397;
		} else if ((5 == opcode)) {
			this.modelCount = buffer.readMediumBE(-1722993575) * -728935455;
		} else if ((opcode == 6)) {
			this.ambientLevel = buffer.readUnsignedByte((byte) 0) * -703610925;
		} else if ((opcode == 7)) {
			int flags = buffer.readUnsignedByte((byte) -75);

			if ((flags & 1) == 0) {
				this.clipping = false;
			}

			if ((flags & 2) == 2) {
				this.interactive = true;
			}
		} else if ((8 == opcode)) {
			buffer.readUnsignedByte((byte) 81);
		} else if ((9 == opcode)) {
			this.lowerKeyB = buffer.readShort(180949563) * 1263913379;

			if (65535 == this.lowerKeyB * 1782559243) {
				this.lowerKeyB = -1263913379;
			}

			this.lowerKeyA = buffer.readShort(2043937076) * -963091175;

			if (-1999034583 * this.lowerKeyA == 65535) {
				this.lowerKeyA = 963091175;
			}

			this.lowerBound = buffer.readIntSigned((byte) 0) * 1370880105;
			this.upperKeyB = buffer.readIntSigned((byte) 0) * -28746417;
		} else if ((opcode >= 10 && opcode <= 14)) {
			this.actions[opcode - 10] = buffer.readString(-26601221);
		} else if ((opcode == 15)) {
			int count = buffer.readUnsignedByte((byte) 84);
			this.keys = new int[count * 2];

			for (int index = 0; (index < count * 2); index++) {
				this.keys[index] = buffer.readShortOffset((byte) 80);
			}

			this.ambientTint = buffer.readIntSigned((byte) 0) * 1845229915;
			this.frames = new int[buffer.readUnsignedByte((byte) -46)];

			for (int index = 0; (index < this.frames.length); index++) {
				this.frames[index] = buffer.readIntSigned((byte) 0);
			}

			this.values = new byte[count];

			for (int index = 0; (index < count); index++) {
				this.values[index] = buffer.readSignedByte(-1933625003);
			}
		} else if ((opcode == 16)) {
			this.hasShadow = false;
		} else if ((17 == opcode)) {
			this.category = buffer.readString(-26601221);
		} else if ((opcode == 18)) {
			this.textureId = buffer.readSmartNullable(-829299826) * 499296319;
		} else if ((19 == opcode)) {
			this.ambientSoundRadius = buffer.readShort(764092784) * 542762159;
		} else if ((20 == opcode)) {
			this.lowerBoundA = buffer.readShort(-925020111) * 1828436661;

			if ((this.lowerBoundA * 1087431581 == 65535)) {
				this.lowerBoundA = -1828436661;
			}

			this.upperBoundB = buffer.readShort(1079940415) * -1653241221;

			if ((this.upperBoundB * 1832830131 == 65535)) {
				this.upperBoundB = 1653241221;
			}

			this.lowerBoundB = buffer.readIntSigned((byte) 0) * -233718051;
			this.upperBoundA = buffer.readIntSigned((byte) 0) * 563470023;
		} else if ((21 == opcode)) {
			this.contouredHeight = buffer.readIntSigned((byte) 0) * -659949191;
		} else if ((22 == opcode)) {
			this.animationFrame = buffer.readIntSigned((byte) 0) * 846691945;
		} else if ((23 == opcode)) {
			this.ambientTextureA = buffer.readUnsignedByte((byte) -46) * 1402646795;
			this.ambientTextureB = buffer.readUnsignedByte((byte) 52) * 1099214207;
			this.ambientTextureC = buffer.readUnsignedByte((byte) 37) * 398898855;
		} else if ((opcode == 24)) {
			this.offsetX = buffer.readShortOffset((byte) 18) * 676219341;
			this.offsetY = buffer.readShortOffset((byte) 6) * 1044143071;
		} else if ((25 == opcode)) {
			this.mapIconId = buffer.readSmartNullable(-407071934) * -2044630869;
		} else if ((opcode == 249)) {
			int count = buffer.readUnsignedByte((byte) -95);

			if ((this.params == null)) {
				int capacity = Flags.nextPowerOfTwo(count, (byte) 0);
				this.params = new NodeHashTable(capacity);
			}

			for (int index = 0; (index < count); index++) {
				boolean isString = buffer.readUnsignedByte((byte) -67) == 1;
				int key = buffer.readMediumBE(-351339310);
				LinkedNode node;

				if ((isString)) {
					node = new StringNode(buffer.readString(-26601221));
				} else {
					node = new ObjectNode(buffer.readIntSigned((byte) 0));
				}

				this.params.put(node, key);
			}
		}
	}

	/**
	 * Takes the same steps as isVisible, without the exception wrapping.
	 */
	public boolean testRange(StoreLookup integerListHolder, EventHandler inputsSettingsBase) {
		int value;
		if ((-1 != this.lowerKeyA * -1999034583)) {
			value = inputsSettingsBase.resolveVarpIndex(integerListHolder.findRecordOrDefault(ActionType.USE, this.lowerKeyA * -1999034583, (byte) 17), -607989040);
		} else {
			if ((this.lowerKeyB * 1782559243 == -1)) {
				return true;
			}
			value = inputsSettingsBase.resolveIndex(integerListHolder.getPart(1782559243 * this.lowerKeyB, (byte) 96), (short) -18258);
		}

		if ((value < this.lowerBound * 1108809689) || (value > this.upperKeyB * 1482398127)) {
			return false;
		}
		value = 0;

		if ((upperBoundB * 1832830131 != -1)) {
			value = inputsSettingsBase.resolveVarpIndex(integerListHolder.findRecordOrDefault(ActionType.USE, 1832830131 * upperBoundB, (byte) 81), -607989040);
		} else {
			if ((-1 == 1087431581 * lowerBoundA)) {
				return true;
			}
			value = inputsSettingsBase.resolveIndex(integerListHolder.getPart(lowerBoundA * 1087431581, (byte) 85), (short) -14700);
		}

		if ((value < -1996093067 * this.lowerBoundB) || (value > this.upperBoundA * -409763081)) {
			return false;
		}
		return true;
	}

	/**
	 * Takes the same steps as isVisible, without the exception wrapping.
	 */
	public boolean testRangeAlt(StoreLookup integerListHolder, EventHandler inputsSettingsBase) {
		int value;
		if ((-1 != this.lowerKeyA * -1999034583)) {
			value = inputsSettingsBase.resolveVarpIndex(integerListHolder.findRecordOrDefault(ActionType.USE, this.lowerKeyA * -1999034583, (byte) 48), -607989040);
		} else {
			if ((this.lowerKeyB * 1782559243 == -1)) {
				return true;
			}
			value = inputsSettingsBase.resolveIndex(integerListHolder.getPart(1782559243 * this.lowerKeyB, (byte) 57), (short) 17732);
		}

		if ((value < this.lowerBound * 1108809689) || (value > this.upperKeyB * 1482398127)) {
			return false;
		}
		value = 0;

		if ((upperBoundB * 1832830131 != -1)) {
			value = inputsSettingsBase.resolveVarpIndex(integerListHolder.findRecordOrDefault(ActionType.USE, 1832830131 * upperBoundB, (byte) 49), -607989040);
		} else {
			if ((-1 == 1087431581 * lowerBoundA)) {
				return true;
			}
			value = inputsSettingsBase.resolveIndex(integerListHolder.getPart(lowerBoundA * 1087431581, (byte) 53), (short) 11181);
		}

		if ((value < -1996093067 * this.lowerBoundB) || (value > this.upperBoundA * -409763081)) {
			return false;
		}
		return true;
	}

	/**
	 * Same lookup as getStringParamWithFlag, but a ClassCastException is not wrapped.
	 */
	public String getStringParamAlt(int key, String defaultValue) {
		if ((null == this.params)) {
			return defaultValue;
		}
		StringNode stringNode = (StringNode) this.params.findKeyed(key);
		if ((stringNode == null)) {
			return defaultValue;
		}
		return (String) stringNode.value;
	}

	/**
	 * Same lookup as getStringParamWithFlag, but a ClassCastException is not wrapped.
	 */
	public String getStringParam(int key, String defaultValue) {
		if ((null == this.params)) {
			return defaultValue;
		}
		StringNode stringNode = (StringNode) this.params.findKeyed(key);
		if ((stringNode == null)) {
			return defaultValue;
		}
		return (String) stringNode.value;
	}

	/**
	 * Same lookup as getStringParamWithFlag, but a ClassCastException is not wrapped.
	 */
	public String getStringParamFallback(int key, String defaultValue) {
		if ((null == this.params)) {
			return defaultValue;
		}
		StringNode stringNode = (StringNode) this.params.findKeyed(key);
		if ((stringNode == null)) {
			return defaultValue;
		}
		return (String) stringNode.value;
	}

	/**
	 * Same lookup as getStringParamWithFlag, but a ClassCastException is not wrapped.
	 */
	public String getStringParamDefault(int key, String defaultValue) {
		if ((null == this.params)) {
			return defaultValue;
		}
		StringNode stringNode = (StringNode) this.params.findKeyed(key);
		if ((stringNode == null)) {
			return defaultValue;
		}
		return (String) stringNode.value;
	}

	/**
	 * Same steps and key as getModelWithIndex, unwrapped. It returns null while the mapIconId
	 * group is not loaded.
	 */
	public Sprite2 getModelSecondary(GfxContext scene) {
		Sprite2 sprite = (Sprite2) this.context.dataCache.get(-398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);

		if ((null != sprite)) {
			return sprite;
		}

		if (!this.context.indexStore.isGroupLoaded(-398503421 * this.mapIconId, -1108047765)) {
			return null;
		}

		BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, -398503421 * this.mapIconId, 0);

		if ((null != model)) {
			sprite = scene.getLightBuffer(model, true);
			this.context.dataCache.putSingle(sprite, -398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);
		}

		return sprite;
	}

	/**
	 * Same steps and key as getModelWithIndex, unwrapped.
	 */
	public Sprite2 getModelByShape(GfxContext scene) {
		Sprite2 sprite = (Sprite2) this.context.dataCache.get(-398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);

		if ((null != sprite)) {
			return sprite;
		}

		if (!this.context.indexStore.isGroupLoaded(-398503421 * this.mapIconId, -961002744)) {
			return null;
		}

		BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, -398503421 * this.mapIconId, 0);

		if ((null != model)) {
			sprite = scene.getLightBuffer(model, true);
			this.context.dataCache.putSingle(sprite, -398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);
		}

		return sprite;
	}

	/**
	 * Sets the defaults that decoding overrides. The key fields start at the same constants that
	 * opcodes 9 and 20 write back when a key reads 65535.
	 */
	ObjectDefinition() {
		try {
			this.modelIds = 1848376955;
			this.modelColour = -1960154493;
			this.modelCount = 728935455;
			this.ambientLevel = 0;
			this.clipping = true;
			this.interactive = false;
			// Opcodes 10 to 14 index into these five slots, so the array must exist before
			// decoding.
			this.actions = new String[5];
			this.textureId = -499296319;
			this.lowerKeyB = -1263913379;
			this.lowerKeyA = 963091175;
			this.lowerBoundA = -1828436661;
			this.upperBoundB = 1653241221;
			this.minX = -373197871;
			this.minY = -1402459121;
			this.maxX = Integer.MIN_VALUE;
			this.maxY = Integer.MIN_VALUE;
			this.ambientTextureA = -1402646795;
			this.ambientTextureB = -1099214207;
			this.ambientTextureC = -398898855;
			this.hasShadow = true;
			this.ambientSoundRadius = -542762159;
			this.mapIconId = 2044630869;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.<init>(" + ')');
		}
	}

	/**
	 * Same steps and key as getModelWithIndex, unwrapped.
	 */
	public Sprite2 getModelDirect(GfxContext scene) {
		Sprite2 sprite = (Sprite2) this.context.dataCache.get(-398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);

		if ((null != sprite)) {
			return sprite;
		}

		if (!this.context.indexStore.isGroupLoaded(-398503421 * this.mapIconId, 1773749365)) {
			return null;
		}

		BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, -398503421 * this.mapIconId, 0);

		if ((null != model)) {
			sprite = scene.getLightBuffer(model, true);
			this.context.dataCache.putSingle(sprite, -398503421 * this.mapIconId | 1436236157 * scene.slotIndex << 29);
		}

		return sprite;
	}

	/**
	 * Same steps and key as getModelCached, including the unchecked isGroupLoaded call.
	 */
	public Sprite2 getModelSimple(GfxContext scene) {
		Sprite2 sprite = (Sprite2) this.context.dataCache.get(35997631 * this.textureId | 0x20000 | 1436236157 * scene.slotIndex << 29);

		if ((null != sprite)) {
			return sprite;
		}

		this.context.indexStore.isGroupLoaded(35997631 * this.textureId, 204418368);
		BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, 35997631 * this.textureId, 0);

		if ((null != model)) {
			sprite = scene.getLightBuffer(model, true);
			this.context.dataCache.putSingle(sprite, this.textureId * 35997631 | 0x20000 | 1436236157 * scene.slotIndex << 29);
		}

		return sprite;
	}

	/**
	 * Picks the modelColour group when selector is true and the modelIds group when it is false.
	 * The sprite is cached under that id and the scene slot, and the method returns null while the
	 * group is not loaded.
	 */
	public Sprite2 getModelWithSelector(GfxContext scene, boolean selector, int BYTE_FF) {
		try {
			int value = selector ? 1638616021 * this.modelColour : -1924280499 * this.modelIds;
			// There is no 0x20000 bit here, so these keys live in the same space as the mapIconId
			// keys.
			int key = value | 1436236157 * scene.slotIndex << 29;
			Sprite2 sprite = (Sprite2) this.context.dataCache.get(key);

			if ((null != sprite)) {
				return sprite;
			}

			if (!this.context.indexStore.isGroupLoaded(value, 1661501885)) {
				return null;
			}

			BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, value, 0);

			if ((null != model)) {
				sprite = scene.getLightBuffer(model, true);
				this.context.dataCache.putSingle(sprite, key);
			}

			return sprite;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.x(" + ')');
		}
	}

	/**
	 * Runs the same zero-terminated loop as readBody, without the exception wrapping.
	 */
	void readEntries(ByteReader buffer) {
		for (; ; ) {
			int opcode = buffer.readUnsignedByte((byte) 69);

			if ((opcode == 0)) {
				break;
			}

			this.readOpcode(buffer, opcode, 16711935);
		}
	}

	/**
	 * Same as getModelWithSelector, without the exception wrapping.
	 */
	public Sprite2 getModelWithFlags(GfxContext scene, boolean selector) {
		int bits = selector ? 1638616021 * this.modelColour : -1924280499 * this.modelIds;
		int key = bits | 1436236157 * scene.slotIndex << 29;
		Sprite2 sprite = (Sprite2) this.context.dataCache.get(key);

		if ((null != sprite)) {
			return sprite;
		}

		if (!this.context.indexStore.isGroupLoaded(bits, -1090495905)) {
			return null;
		}

		BitBuffer2 model = SpriteDecoder2.loadFrameAt(this.context.indexStore, bits, 0);

		if ((null != model)) {
			sprite = scene.getLightBuffer(model, true);
			this.context.dataCache.putSingle(sprite, key);
		}

		return sprite;
	}

	/**
	 * Only active game states send heartbeats. Each pass raises every connection's idle counter by one. A
	 * connection below 50 ticks ends the whole pass unless force is set, which also skips the
	 * closing mark.
	 */
	public static void pingConnections(boolean force, int BYTE_FF) {
		try {
			// The widget tree processes events before the game-state check, so this call happens
			// even when the method returns early.
			WidgetRenderer.widgetTree.processEvents((byte) 12);
			if (!RecordDefinition.isSpecialType(client.gameState * 462140083, -56780594)) {
				return;
			}
			PacketWriter[] connections = client.connections;
			for (int index = 0; index < connections.length; index++) {
				PacketWriter connection = connections[index];
				// Only a counter that reaches 50 or more, or any counter when force is set, gets
				// past the check below.
				connection.flushOffset -= 895916655;
				if (-1041892495 * connection.flushOffset < 50 && !force) {
					return;
				}
				// Resetting to zero restarts the count, so the next keep-alive for this connection
				// waits another full interval.
				connection.flushOffset = 0;
				// A packet is sent only when enabled is false and the connection has a current
				// target.
				if (!connection.enabled && connection.getCurrentTarget(-1048036052) != null) {
					// The keep-alive buffer is built with this connection's own cipher and then
					// queued for sending.
					connection.queue(Mode2.createScriptBuffer(PacketType.keepAlive, connection.cipher, (byte) -30), 514902777);
					try {
						connection.flush(580086288);
					} catch (IOException ex) {
						// A failed flush sets enabled, and the check above then skips this
						// connection on later passes.
						connection.enabled = true;
					}
				}
			}
			// This second event pass runs only when the loop finished without an early return.
			WidgetRenderer.widgetTree.processEvents((byte) 12);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.m(" + ')');
		}
	}

	// Mixes two RGB colours; alpha 0 gives about "from", 255 about "to" (/256: 0xff comes out 0xfe).
	public static int blend(int from, int to, int alpha, byte BYTE_FF) {
		try {
			int inverse = 255 - alpha;
			// Red and blue sit 16 bits apart, so one multiply scales both: an 8-bit channel times
			// a weight up to 255 fits in 16 bits and cannot spill into its neighbour. Masking with
			// ~0xff00ff keeps each product's high byte, green is scaled alone and masked to
			// 0xff0000, and >>> 8 moves all three back into place. For example, from 0x000000, to
			// 0xffffff and alpha 255 give 0xfe00fe00 | 0xfe0000, which shifts to 0xfefefe.
			return ((inverse * (from & 0xff00ff) & ~0xff00ff | (from & 0xff00) * inverse & 0xff0000) >>> 8)
				+ (((to & 0xff00ff) * alpha & ~0xff00ff | alpha * (to & 0xff00) & 0xff0000) >>> 8);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.o(" + ')');
		}
	}

	/**
	 * Ignores state and only calls ScriptActions.perform.
	 */
	static final void runScriptAction(ScriptState state, int BYTE_FF) {
		try {
			ScriptActions.perform((byte) -52);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.aji(" + ')');
		}
	}

	/**
	 * Pops one int from the script int stack, passes it with state.target to
	 * PositionHelper.compute, then pushes client.positionBuffer[0], [1] and [2] in that order.
	 */
	static final void pushComputedPosition(ScriptState state, byte BYTE_FF) {
		try {
			PositionHelper.compute(state.target, state.intStack[(state.intStackSize -= 1418279309) * -1503809211], true, -1661358024);
			// The casts to int drop any fraction, so 12.9 is pushed as 12.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) client.positionBuffer[0];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) client.positionBuffer[1];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (int) client.positionBuffer[2];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.auk(" + ')');
		}
	}

	/**
	 * Formats value for display. For example, grouped with -1234 takes the plain path and gives
	 * "-1234".
	 */
	public static String toDisplayString(int value, boolean grouped, int BYTE_FF) {
		try {
			// Negative values never get the '+' and always use the plain Integer.toString form.
			if (grouped && value >= 0) {
				// Only a non-negative value with grouped set goes through RadixFormat, in base 10
				// with the grouped flag passed on.
				return RadixFormat.toRadixString(value, 10, grouped, -2063751673);
			}
			return Integer.toString(value);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.o(" + ')');
		}
	}

	/**
	 * Trims the console line, logs it, and hands it to ConsoleCommands. Afterwards the line is
	 * either cleared or kept with the cursor at its end, depending on keepInput.
	 */
	static void submitConsoleInput(boolean keepInput, int BYTE_FF) {
		try {
			// Trimming first means a line of only spaces counts as empty below. For example, "
			// help " becomes "help".
			ChatHistory.input = ChatHistory.input.trim();
			ChatHistory.scrollOffset = 0;
			// An empty line is not logged or run, and only the cursor and scroll position are
			// reset.
			if (ChatHistory.input.length() == 0) {
				ChatHistory.cursor = 0;
				return;
			}
			// The echo line goes to the log before the command runs, for example "--> help".
			TimedSync.logMessage("--> " + ChatHistory.input, 1869579455);
			ConsoleCommands.addTrivialCommands(ChatHistory.input, false, keepInput, (byte) -61);
			if (!keepInput) {
				ChatHistory.cursor = 0;
				ChatHistory.input = "";
			} else {
				// When keepInput is set, the trimmed text stays and the cursor goes to its end: a
				// four-character line puts it at position 4.
				ChatHistory.cursor = ChatHistory.input.length() * -1781568821;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.r(" + ')');
		}
	}

	/**
	 * Pops one int from the script stack. A value of 1 or 2 is written to both toolState and
	 * worldStateCopy and then saved, while any other value is popped and ignored.
	 */
	static final void setLinkedOptions(ScriptState state, int BYTE_FF) {
		try {
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			if (value >= 1 && value <= 2) {
				options.set(options.toolState, value, (byte) -53);
				options.set(options.worldStateCopy, value, (byte) -33);
				// The settings are saved only after both fields are set, so the save holds both
				// new values.
				ClientConfig.saveSlotA();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.ahj(" + ')');
		}
	}

	/**
	 * Applies the script's widget operation to the secondary ref when state.useSecondary is set,
	 * and to the primary ref otherwise.
	 */
	static final void applyWidgetTarget(ScriptState state, int BYTE_FF) {
		try {
			WidgetRef target = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ScriptWidgetOps.apply(target.entity, target.context, state, -1467048811);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.bk(" + ')');
		}
	}

	/**
	 * Closes the root interface and every sub-interface, then opens root (client.rootInterface's
	 * stored form; one that reads back as -1 opens none): the login screen's reset (reloadScene, with
	 * the settings' game root) and the lobby's (ModelData2.setMode, with its lobby root).
	 */
	static void resetInterfaces(int root, int guard) {
		try {
			// The current root is unloaded only when one is open.
			if (-1 != -2038649781 * client.rootInterface) {
				Interfaces.unload(client.rootInterface * -2038649781, (byte) 3);
			}
			// Each sub-interface gets updateNestedWidgets. If the node the iterator reaches is no
			// longer linked into the table, iteration restarts from the first node, and it stops
			// once the table is empty.
			for (WidgetBase sub = (WidgetBase) client.subInterfaces.getFirstNode((byte) -12); null != sub; sub = (WidgetBase) client.subInterfaces.nextFromBuckets(-1339880765)) {
				if (!sub.isLinked((byte) -54)) {
					sub = (WidgetBase) client.subInterfaces.getFirstNode((byte) -22);
					if (sub == null) {
						break;
					}
				}
				UiConstants.updateNestedWidgets(sub, true, false, -343026973);
			}
			// The root is set to the constructor-style default before the sub-interface table is
			// replaced.
			client.rootInterface = 1912423069;
			// A fresh eight-bucket table drops every sub-interface entry at once.
			client.subInterfaces = new NodeHashTable(8);
			// client.spells points at the same new table, so both fields see the same entries from
			// here on.
			client.spells = client.subInterfaces;
			InterfaceState.reset(868781734);
			// The caller's root is stored only after the interface state reset, and it opens only
			// when it does not read back as -1.
			client.rootInterface = root;
			if (-1 != -2038649781 * client.rootInterface) {
				InterfaceLayout.update(false, -1453273534);
				InterfaceLoader.prepare(-338917670);
				InterfaceLoader.open(-2038649781 * client.rootInterface, null, 407467429);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ObjectDefinition.resetInterfaces(" + ')');
		}
	}

	/**
	 * Optionally resets interfaces to the settings' root, clears scene and entity state, puts a
	 * fresh local player at the map centre, then places the camera and requests a lighting reset.
	 */
	public static void reloadScene(boolean resetInterfaces, int BYTE_FF) {
		try {
			if (resetInterfaces) {
				// The root passed in is World.settings.modelWidth.
				resetInterfaces(-542014811 * World.settings.modelWidth, BYTE_FF);
			}
			SceneState.clear((byte) 81);
			ScriptOps.sharedCache.reset(true, (byte) 108);
			RenderFlags.dirty = false;
			EntityLists.clear(-1672055177);
			// The interface cursor back to -1.
			client.defaultType = -1031277583;
			// argumentX is the default cursor, the frame end's last fallback (ClientOps.hp).
			MapRegionLoader.setCursor(client.argumentX * -1789533067, (byte) 2);
			// A new NpcEntity replaces the pool on each reload, so references to the old one are
			// not updated here.
			GameEngine.pool = new NpcEntity(null);
			// The local player under the name the interface models and the minimap read (every other writer of pool sets both).
			client.localPlayer = GameEngine.pool;
			// The position uses 512 units per tile, and the path start is the centre tile. A map
			// 104 tiles wide gives x 104 * 512 / 2 = 26624 and pathX[0] = 52, and a width of 105
			// gives 26880 and 52.
			GameEngine.pool.setPosition(client.currentMap.getWidth(-216104460) * 512 / 2, 0.0F, client.currentMap.getLength(530304519) * 512 / 2);
			GameEngine.pool.pathX[0] = client.currentMap.getWidth(101205250) / 2;
			GameEngine.pool.pathY[0] = client.currentMap.getLength(530304519) / 2;
			CameraPosZ.cameraZ = 0;
			Transition.cycleCounter = 0;
			// In camera mode 5 the camera is set from CameraOrigin.tileX and CameraFocus.tileZ.
			// Any other mode calls CameraController.recenter.
			if (5 == WorldConfig.cameraMode * 1782512291) {
				// Shifting left by 9 multiplies a tile coordinate by 512, the unit setPosition
				// uses above.
				Transition.cycleCounter = 1565832009 * (-1851665301 * CameraOrigin.tileX << 9);
				CameraPosZ.cameraZ = (-130948679 * CameraFocus.tileZ << 9) * 1906820629;
			} else {
				CameraController.recenter((byte) 0);
			}
			// The lighting reset is requested last, after the player and camera are placed.
			client.currentMap.getLighting((byte) 108).requestReset(-932986977);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.fn(" + ')');
		}
	}

	/**
	 * Finds the SpawnEntry for key and returns the timeout of the entry that follows it in the
	 * queue. It returns -1 when key has no entry or the entry is the last one.
	 */
	public static int nextEntryValue(int key, int BYTE_FF) {
		try {
			SpawnEntry entry = (SpawnEntry) SpawnTables.entries.findKeyed(key);
			if (null == entry) {
				return -1;
			}
			// When next is the queue's sentinel, the entry is the last one, so there is no
			// following timeout.
			if (SpawnTables.queue.sentinel == entry.next) {
				return -1;
			}
			return ((SpawnEntry) entry.next).timeout * -1096547349;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.v(" + ')');
		}
	}

	/**
	 * Pops one int from the script stack into weatherState without checking its range, then saves
	 * the settings.
	 */
	static final void setScriptOption(ScriptState state, int BYTE_FF) {
		try {
			options.set(options.weatherState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211], (byte) -42);
			ClientConfig.saveSlotA();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sk.ane(" + ')');
		}
	}

	/** Same as submitConsoleInput. */
	public static void handleChatInput(boolean keepInput, int BYTE_FF) {
		submitConsoleInput(keepInput, BYTE_FF);
	}

	/** Same as reloadScene. */
	public static void resetWorldState(boolean resetInterfaces, int BYTE_FF) {
		reloadScene(resetInterfaces, BYTE_FF);
	}

    /**
     * Passes the script state straight to RenderUtil.dropStackTop.
     */
    static void handleStackPop(ScriptState state, int guard) {
        try {
            RenderUtil.dropStackTop(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ObjectDefinition.handleStackPop(" + ')');
        }
    }

    /**
     * Passes the script state and guard straight to LoadingScreen.pushItemCount.
     */
    static void runOpcode256(ScriptState state, int guard) {
        try {
            LoadingScreen.pushItemCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "objectdefinition.c256(" + ')');
        }
    }

    /**
     * Passes the script state and guard straight to DefinitionLoader2.closeDialog.
     */
    static void toggleWidgetState(ScriptState state, int guard) {
        try {
            DefinitionLoader2.closeDialog(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "objectdefinition.c408(" + ')');
        }
    }

    /**
     * Passes the script state and guard straight to ClientOps.pushObjectCount.
     */
    static void executeScriptOne(ScriptState state, int guard) {
        try {
            ClientOps.pushObjectCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "objectdefinition.c479(" + ')');
        }
    }
}
