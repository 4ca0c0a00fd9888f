/*
 * Parses and verifies a compressed archive index, and also holds static helpers for a script
 * interpreter, client state changes and list sorting. The constructor checks the raw bytes against
 * an expected checksum and, when one is given, a 64-byte digest, and only then calls loadIndex.
 * loadIndex decompresses the data and reads its sections in a single pass into arrays indexed by
 * entry id rather than by position, so ids absent from the index keep default values. parseIndex
 * repeats the same parsing; the static methods touch none of the instance fields.
 */
package unnamed;

public class MapIndex {

	static final int FORMAT_VERSION = 7;

	byte[] digest;

	int checksum;

	/**
	 * Entry ids in stream order, rebuilt from deltas; every later section is read in this same
	 * order and stored at these ids.
	 */
	int[] entryIds;

	int[] versions;

	byte[][] blocks;

	int[] checks;

	/**
	 * Per entry id, one more than its largest child id, which is the length a dense child table
	 * needs.
	 */
	int[] lengths;

	int[] counts;

	/**
	 * Per entry id, the child ids, or null when they are exactly 0 to count-1, so positions double
	 * as ids.
	 */
	int[][] offsets;

	int[][] secondaryValues;

	ScreenBuffer[] secondaryIndexes;

	/**
	 * Per entry id, the value from the first optional section, or -1 for ids not listed; only
	 * built when flag bit 0 is set.
	 */
	int[] values;

	int size;

	int revision;

	boolean hasSecondary;

	int count;

	boolean hasBlocks;

	ScreenBuffer keyIndex;

	/**
	 * Any mismatch throws before parsing, so no index fields are filled; a null expected digest
	 * skips that check and leaves digest null.
	 */
	MapIndex(byte[] data, int expectedChecksum, byte[] expectedDigest) {
		try {
			this.checksum = ChecksumReader.checksum(data, data.length, -1752298155) * 850841561;
			if (this.checksum * -51199895 != expectedChecksum) {
				throw new RuntimeException();
			}
			if (null != expectedDigest) {
				// A supplied digest must be exactly 64 bytes, because the loop below compares it
				// byte by byte.
				if (64 != expectedDigest.length) {
					throw new RuntimeException();
				}
				this.digest = Mode.digest(data, 0, data.length, (byte) 1);
				for (int i1 = 0; i1 < 64; ++i1) {
					if (this.digest[i1] != expectedDigest[i1]) {
						throw new RuntimeException();
					}
				}
			}
			this.loadIndex(data, (short) 596);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mx.<init>()");
		}
	}

	/**
	 * Removes two ints. If the earlier-pushed one is greater than or equal to the later one, pc
	 * moves by the relative offset stored in intOperands at the current pc.
	 */
	static final void branchIfGreaterEqual(ScriptState script_, int guard) {
		try {
			script_.intStackSize -= -1458408678;
			// Signed int comparison, so equal values also take the branch.
			if (script_.intStack[script_.intStackSize * -1503809211] >= script_.intStack[-1503809211 * script_.intStackSize + 1]) {
				script_.programCounter += -2102998949 * script_.intOperands[-1351014445 * script_.programCounter];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mx.ab()");
		}
	}

	static final void invokeLookup(ScriptState script_, int guard) {
		try {
			// Pops one int; its upper 16 bits pick the group from ParamTypes.groups and the full
			// value goes to lookupEntry, e.g. 0x00030005 uses group 3.
			int i = script_.intStack[(script_.intStackSize -= 1418279309) * -1503809211];
			SettingsMap.setTextValue(ParamUtil.lookupEntry(i, -646680237), ParamTypes.groups[i >> 16], script_, (short) 17761);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mx.lt()");
		}
	}

	static final void pushSession(ScriptState script_, byte guard) {
		try {
			// Pushes 1 and binds the shared loader as the active script when one exists, otherwise
			// pushes 0, so the script can test the result.
			if (DefinitionLoader2.sharedLoader != null) {
				script_.intStack[(script_.intStackSize += 1418279309) * -1503809211 - 1] = 1;
				script_.activeScript = DefinitionLoader2.sharedLoader;
				script_.bindings.put(ActionType.CAST, RenderFlags.encode(script_.activeScript, -44405954));
			} else {
				script_.intStack[(script_.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mx.zi()");
		}
	}

	public static ScriptValueType findById(int id, byte guard) {
		try {
			// Linear scan: the first kind whose opcode id equals id is returned, and null means
			// none matched.
			ScriptValueType[] kinds = NpcCache.getSizes(-43425708);
			for (int i = 0; i < kinds.length; ++i) {
				if (id == -1701888575 * kinds[i].opcodeId) {
					return kinds[i];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mx.f()");
		}
	}

	public static void setClientState(int state, byte guard) {
		try {
			// Setting the current state again does nothing, not even resetting stateCounter.
			if (state == 462140083 * client.gameState) {
				return;
			}
			client.stateCounter = 0;
			if (state == 2 || 9 == state) {
				PacketType.isReady((byte) -3);
			}
			// A pending task is released on any change except one to state 2.
			if (2 != state && ClientLoader.pendingTask != null) {
				ClientLoader.pendingTask.release((byte) -31);
				ClientLoader.pendingTask = null;
			}
			if (10 == state) {
				ObjectDefinition.resetWorldState(0 == 462140083 * client.gameState || 462140083 * client.gameState == 16 || World.settings.modelWidth * 1924407895 != client.rootInterface * -2038649781, 249274580);
			}
			if (state == 14) {
				ModelData2.setMode(-462076523 * World.settings.modelHeight == -1 ? 462140083 * client.gameState == 11 || 462140083 * client.gameState == 12 : World.settings.modelHeight * -462076523 != client.rootInterface * -2038649781, (byte) -53);
			}
			// For 11 and 12, and for 4 or 7 (7 only when the current state is not 1), the method
			// returns before gameState is stored if a resource is not ready, so the caller must
			// call again. Side effects above, such as the counter reset and task release, have
			// already happened by then.
			if (state == 11 || state == 12) {
				if (!ModelData2.isLoaded(1596319012)) {
					return;
				}
			} else if (4 == state || state == 7 && 1 != 462140083 * client.gameState) {
				if (!PacketType.isReady((byte) -18)) {
					return;
				}
			} else if (state == 16) {
				StateHooks.onState16(2089081970);
			}
			if (SpawnDefinition.isValidKind(state, 2118660368)) {
				client.scene.reset((byte) 12);
			}
			if (state == 15 || 10 == state) {
				RenderFlags.refresh(1205170402);
			}
			// The mode flag is sent only when the old and new states fall on different sides of
			// this grouping, e.g. moving from 6 to another state in the group sends nothing.
			boolean newMode = state == 6 || CacheEntry2.matchesState(state, (byte) 20) || ScriptOps7.isSupportedType(state, -1782994575);
			boolean oldMode = 6 == 462140083 * client.gameState || CacheEntry2.matchesState(client.gameState * 462140083, (byte) -97) || ScriptOps7.isSupportedType(462140083 * client.gameState, -2103990654);
			if (oldMode != newMode) {
				CacheUpdater.menuHandler.sendModeFlag(!newMode, (byte) -14);
			}
			if (SpawnDefinition.isValidKind(state, 2131133785) || 2 == state || state == 9) {
				Category.chatLoader.clear();
			}
			// Stored last, so every check above compares against the previous state.
			client.gameState = state * -472101765;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mx.eh()");
		}
	}

	/**
	 * Returns a negative, zero or positive int when a is before, equal to or after b on the chosen
	 * column; columns outside 1 to 8 fall back to revision.
	 */
	static int compareByColumn(LabeledSpriteEntry a, LabeledSpriteEntry b, int col, boolean asc, byte guard) {
		try {
			if (col == 1) {
				int ra = a.settingId * 1024551429;
				int rb = b.settingId * 1024551429;
				// When descending, an unset -1 becomes 2001 so it compares above real values;
				// ascending keeps -1 below them.
				if (!asc) {
					if (-1 == ra) {
						ra = 2001;
					}
					if (rb == -1) {
						rb = 2001;
					}
				}
				return ra - rb;
			} else if (2 == col) {
				return StringUtil.compare(a.getLabel(), b.getLabel(), ScriptConstants.language, 60511148);
			} else if (col == 3) {
				// Entries named "-" come before named ones when asc and after them otherwise; two
				// such entries tie.
				if (a.displayName.equals("-")) {
					if (b.displayName.equals("-")) {
						return 0;
					} else {
						return asc ? -1 : 1;
					}
				} else if (b.displayName.equals("-")) {
					return asc ? 1 : -1;
				} else {
					return StringUtil.compare(a.displayName, b.displayName, ScriptConstants.language, 60511148);
				}
			} else if (4 == col) {
				// For the boolean columns 4 to 7, true compares greater than false, e.g. flagged a
				// against unflagged b gives 1.
				return a.isFlagged(1147776667) ? (b.isFlagged(148373066) ? 0 : 1) : (b.isFlagged(1795342162) ? -1 : 0);
			} else if (col == 5) {
				return a.isMarked(-934517050) ? (b.isMarked(-1373783504) ? 0 : 1) : (b.isMarked(-1115741910) ? -1 : 0);
			} else if (6 == col) {
				return a.isLocked() ? (b.isLocked() ? 0 : 1) : (b.isLocked() ? -1 : 0);
			} else if (7 == col) {
				return a.isHidden() ? (b.isHidden() ? 0 : 1) : (b.isHidden() ? -1 : 0);
			} else if (8 == col) {
				int rc = a.sortIndex * -276520713;
				int rd = b.sortIndex * -276520713;
				// Ascending maps 1000 to -1 and descending maps -1 to 1000, so both values rank
				// together at the low end when ascending and at the high end when descending.
				if (asc) {
					if (1000 == rc) {
						rc = -1;
					}
					if (rd == 1000) {
						rd = -1;
					}
				} else {
					if (-1 == rc) {
						rc = 1000;
					}
					if (-1 == rd) {
						rd = 1000;
					}
				}
				return rc - rd;
			} else {
				return a.revision * 2034931965 - b.revision * 2034931965;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mx.i()");
		}
	}

	void loadIndex(byte[] data, short guard) {
		try {
			// Sections are read strictly in sequence from the decompressed buffer, so their order
			// here must match the writer's; only versions 5 to 7 are accepted.
			ByteReader buf = new ByteReader(LocTable.decompressBlock(data, 138637802));
			int formatVersion = buf.readUnsignedByte((byte) -75);
			if (formatVersion < 5 || formatVersion > 7) {
				throw new RuntimeException();
			}
			// Version 6 adds the revision int; version 7 switches the count, entry ids, child
			// counts and child ids from shorts to smart ints.
			if (formatVersion >= 6) {
				this.revision = buf.readIntSigned((byte) 0) * -1163420381;
			} else {
				this.revision = 0;
			}

			// Bit 0 enables the per-entry and per-child value sections; bit 1 enables the 64-byte
			// block per entry.
			int flags = buf.readUnsignedByte((byte) -119);
			this.hasSecondary = 0 != (flags & 1);
			this.hasBlocks = (flags & 2) != 0;
			if (formatVersion >= 7) {
				this.count = buf.readSmartInt(-1354969726) * -503203369;
			} else {
				this.count = buf.readShort(754340975) * -503203369;
			}

			// Ids are delta-coded: each read is added to a running total, so deltas 0, 1, 3 give
			// ids 0, 1, 4, maxKey 4 and per-id arrays of length 5. A zero delta after the first
			// entry repeats an id, and later sections overwrite its slot. With no entries, maxKey
			// stays -1 and every array is empty.
			int running = 0;
			int maxKey = -1;
			this.entryIds = new int[-255505945 * this.count];
			if (formatVersion >= 7) {
				for (int i = 0; i < -255505945 * this.count; ++i) {
					this.entryIds[i] = running += buf.readSmartInt(-1428970684);
					if (this.entryIds[i] > maxKey) {
						maxKey = this.entryIds[i];
					}
				}
			} else {
				for (int i = 0; i < this.count * -255505945; ++i) {
					this.entryIds[i] = running += buf.readShort(-1892568573);
					if (this.entryIds[i] > maxKey) {
						maxKey = this.entryIds[i];
					}
				}
			}

			this.size = (maxKey + 1) * -48603863;
			this.versions = new int[883658521 * this.size];
			if (this.hasBlocks) {
				this.blocks = new byte[883658521 * this.size][];
			}

			this.checks = new int[this.size * 883658521];
			this.counts = new int[this.size * 883658521];
			this.offsets = new int[this.size * 883658521][];
			this.lengths = new int[this.size * 883658521];
			if (this.hasSecondary) {
				this.values = new int[this.size * 883658521];
				// Filled with -1 first so ids absent from the index read as -1 and keyIndex is
				// built over the full id range.
				for (int i = 0; i < 883658521 * this.size; ++i) {
					this.values[i] = -1;
				}

				for (int i = 0; i < -255505945 * this.count; ++i) {
					this.values[this.entryIds[i]] = buf.readIntSigned((byte) 0);
				}

				this.keyIndex = new ScreenBuffer(this.values);
			}

			for (int i = 0; i < this.count * -255505945; ++i) {
				this.versions[this.entryIds[i]] = buf.readIntSigned((byte) 0);
			}

			if (this.hasBlocks) {
				for (int i = 0; i < this.count * -255505945; ++i) {
					// A fresh array for each entry, so no two entries share block storage.
					byte[] block = new byte[64];
					buf.readBytesInto(block, 0, 64, -378730422);
					this.blocks[this.entryIds[i]] = block;
				}
			}

			for (int i = 0; i < -255505945 * this.count; ++i) {
				this.checks[this.entryIds[i]] = buf.readIntSigned((byte) 0);
			}

			int i;
			int index;
			int n;
			if (formatVersion >= 7) {
				for (index = 0; index < -255505945 * this.count; ++index) {
					this.counts[this.entryIds[index]] = buf.readSmartInt(-652718264);
				}

				// Child ids are delta-coded like entry ids, and lengths is the largest plus one.
				// Deltas 0, 1, 1 give 0, 1, 2 and length 3, equal to the count, so offsets is
				// dropped. Deltas 0, 2 give 0, 2 and length 3 against a count of 2, so they are
				// kept. An entry with no children gets length 0 and null offsets.
				for (index = 0; index < this.count * -255505945; ++index) {
					i = this.entryIds[index];
					n = this.counts[i];
					int prevResult = 0;
					int maxResult = -1;
					this.offsets[i] = new int[n];
					for (int j = 0; j < n; ++j) {
						this.offsets[i][j] = prevResult += buf.readSmartInt(-1393882018);
						int k = prevResult;
						if (k > maxResult) {
							maxResult = k;
						}
					}

					this.lengths[i] = maxResult + 1;
					if (this.lengths[i] == n) {
						this.offsets[i] = null;
					}
				}
			} else {
				// Same decoding as the branch above, using shorts for versions 5 and 6.
				for (index = 0; index < -255505945 * this.count; ++index) {
					this.counts[this.entryIds[index]] = buf.readShort(1744957018);
				}

				for (index = 0; index < this.count * -255505945; ++index) {
					i = this.entryIds[index];
					n = this.counts[i];
					int prevResult = 0;
					int maxResult = -1;
					this.offsets[i] = new int[n];
					for (int j = 0; j < n; ++j) {
						this.offsets[i][j] = prevResult += buf.readShort(-1625320118);
						int k = prevResult;
						if (k > maxResult) {
							maxResult = k;
						}
					}

					this.lengths[i] = maxResult + 1;
					if (n == this.lengths[i]) {
						this.offsets[i] = null;
					}
				}
			}

			if (this.hasSecondary) {
				// Each entry gets a table of lengths slots preset to -1. Values land at the child
				// id, or at the position when offsets is null, so gaps stay -1.
				this.secondaryValues = new int[maxKey + 1][];
				this.secondaryIndexes = new ScreenBuffer[maxKey + 1];
				for (index = 0; index < this.count * -255505945; ++index) {
					i = this.entryIds[index];
					n = this.counts[i];
					this.secondaryValues[i] = new int[this.lengths[i]];
					int prevResult;
					for (prevResult = 0; prevResult < this.lengths[i]; ++prevResult) {
						this.secondaryValues[i][prevResult] = -1;
					}

					for (prevResult = 0; prevResult < n; ++prevResult) {
						int slot;
						if (null != this.offsets[i]) {
							slot = this.offsets[i][prevResult];
						} else {
							slot = prevResult;
						}

						this.secondaryValues[i][slot] = buf.readIntSigned((byte) 0);
					}

					this.secondaryIndexes[i] = new ScreenBuffer(this.secondaryValues[i]);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mx.m()");
		}
	}

	/**
	 * Performs the same parsing as loadIndex step for step, but its exceptions propagate
	 * unwrapped.
	 */
	void parseIndex(byte[] data) {
		ByteReader buf = new ByteReader(LocTable.decompressBlock(data, -808959869));
		int formatVersion = buf.readUnsignedByte((byte) 112);
		if (formatVersion < 5 || formatVersion > 7) {
			throw new RuntimeException();
		}
		if (formatVersion >= 6) {
			this.revision = buf.readIntSigned((byte) 0) * -1163420381;
		} else {
			this.revision = 0;
		}

		int flags = buf.readUnsignedByte((byte) 73);
		this.hasSecondary = 0 != (flags & 1);
		this.hasBlocks = (flags & 2) != 0;
		if (formatVersion >= 7) {
			this.count = buf.readSmartInt(-800540695) * -503203369;
		} else {
			this.count = buf.readShort(631448956) * -503203369;
		}

		int running = 0;
		int maxKey = -1;
		this.entryIds = new int[-255505945 * this.count];
		if (formatVersion >= 7) {
			for (int i = 0; i < -255505945 * this.count; ++i) {
				this.entryIds[i] = running += buf.readSmartInt(-1311665357);
				if (this.entryIds[i] > maxKey) {
					maxKey = this.entryIds[i];
				}
			}
		} else {
			for (int i = 0; i < this.count * -255505945; ++i) {
				this.entryIds[i] = running += buf.readShort(-842403279);
				if (this.entryIds[i] > maxKey) {
					maxKey = this.entryIds[i];
				}
			}
		}

		this.size = (maxKey + 1) * -48603863;
		this.versions = new int[883658521 * this.size];
		if (this.hasBlocks) {
			this.blocks = new byte[883658521 * this.size][];
		}

		this.checks = new int[this.size * 883658521];
		this.counts = new int[this.size * 883658521];
		this.offsets = new int[this.size * 883658521][];
		this.lengths = new int[this.size * 883658521];
		if (this.hasSecondary) {
			this.values = new int[this.size * 883658521];
			for (int i = 0; i < 883658521 * this.size; ++i) {
				this.values[i] = -1;
			}

			for (int i = 0; i < -255505945 * this.count; ++i) {
				this.values[this.entryIds[i]] = buf.readIntSigned((byte) 0);
			}

			this.keyIndex = new ScreenBuffer(this.values);
		}

		for (int i = 0; i < this.count * -255505945; ++i) {
			this.versions[this.entryIds[i]] = buf.readIntSigned((byte) 0);
		}

		if (this.hasBlocks) {
			for (int i = 0; i < this.count * -255505945; ++i) {
				byte[] block = new byte[64];
				buf.readBytesInto(block, 0, 64, 1890717354);
				this.blocks[this.entryIds[i]] = block;
			}
		}

		for (int i = 0; i < -255505945 * this.count; ++i) {
			this.checks[this.entryIds[i]] = buf.readIntSigned((byte) 0);
		}

		int i;
		int index;
		int n;
		if (formatVersion >= 7) {
			for (index = 0; index < -255505945 * this.count; ++index) {
				this.counts[this.entryIds[index]] = buf.readSmartInt(-1389730057);
			}

			for (index = 0; index < this.count * -255505945; ++index) {
				i = this.entryIds[index];
				n = this.counts[i];
				int prevResult = 0;
				int maxResult = -1;
				this.offsets[i] = new int[n];
				for (int j = 0; j < n; ++j) {
					this.offsets[i][j] = prevResult += buf.readSmartInt(-1729262365);
					int k = prevResult;
					if (k > maxResult) {
						maxResult = k;
					}
				}

				this.lengths[i] = maxResult + 1;
				if (this.lengths[i] == n) {
					this.offsets[i] = null;
				}
			}
		} else {
			for (index = 0; index < -255505945 * this.count; ++index) {
				this.counts[this.entryIds[index]] = buf.readShort(1329097179);
			}

			for (index = 0; index < this.count * -255505945; ++index) {
				i = this.entryIds[index];
				n = this.counts[i];
				int prevResult = 0;
				int maxResult = -1;
				this.offsets[i] = new int[n];
				for (int j = 0; j < n; ++j) {
					this.offsets[i][j] = prevResult += buf.readShort(1343946661);
					int k = prevResult;
					if (k > maxResult) {
						maxResult = k;
					}
				}

				this.lengths[i] = maxResult + 1;
				if (n == this.lengths[i]) {
					this.offsets[i] = null;
				}
			}
		}

		if (this.hasSecondary) {
			this.secondaryValues = new int[maxKey + 1][];
			this.secondaryIndexes = new ScreenBuffer[maxKey + 1];
			for (index = 0; index < this.count * -255505945; ++index) {
				i = this.entryIds[index];
				n = this.counts[i];
				this.secondaryValues[i] = new int[this.lengths[i]];
				int prevResult;
				for (prevResult = 0; prevResult < this.lengths[i]; ++prevResult) {
					this.secondaryValues[i][prevResult] = -1;
				}

				for (prevResult = 0; prevResult < n; ++prevResult) {
					int slot;
					if (null != this.offsets[i]) {
						slot = this.offsets[i][prevResult];
					} else {
						slot = prevResult;
					}

					this.secondaryValues[i][slot] = buf.readIntSigned((byte) 0);
				}

				this.secondaryIndexes[i] = new ScreenBuffer(this.secondaryValues[i]);
			}
		}
	}

}
