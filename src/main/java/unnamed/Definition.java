/*
 * Holds a table whose values are all strings or all ints, read from a ByteReader as opcode-tagged
 * fields until opcode 0. Values live either in a dense Object array indexed by position (opcodes 7
 * and 8) or in a sparse Integer-keyed map (opcodes 5 and 6). The typed getters go through getRaw
 * and fall back to defaultString or defaultInt when nothing is stored. The first getIndices or
 * has-style query on a non-empty table runs ensureIndex, which fills indexMap with a reverse
 * lookup from each value to its positions; later field reads do not clear it. The static helpers
 * touch LoginFlow, MapRenderer, menu requests and friend names, and share no instance state with
 * the table.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class Definition {
	/**
	 * Type code set by opcode 2 through CharDecoder; formatValue treats 's' as a string table and
	 * any other code as an int table.
	 */
	public char valueChar;
	/**
	 * Key type code set by opcode 1 through CharDecoder.
	 */
	public char keyChar;
	/**
	 * Returned by the string getters for an empty or out-of-range position; the constructor sets
	 * it and opcode 3 overwrites it.
	 */
	String defaultString;
	/**
	 * Opcode 4 stores the read int multiplied by one constant, and the int getters multiply it by
	 * another before returning it.
	 */
	int defaultInt;
	/**
	 * Returns the ascending positions whose stored value equals key, or null when the table is
	 * empty or no position holds key. Matching uses equals, so the key must be an Integer for an
	 * int table and a String for a string table. For example, values ["a", null, "a"] give {0, 2}
	 * for "a".
	 */
	public int[] getIndices(Object key, byte salt) {
		try {
			if(0 == this.count * -1299888153) {
				return null;
			} else {
				if(this.indexMap == null) {
					this.ensureIndex(-1937784833);
				}

				// The array comes straight out of indexMap, so a caller that writes into it
				// changes what later lookups return.
				return (int[])((int[])this.indexMap.get(key));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.n(" + ')');
		}
	}

	public int getInt(int index, int salt) {
		try {
			Object val = this.getRaw(index, 1048209599);
			// An empty position yields defaultInt; a String stored at the position would fail the
			// Integer cast and be wrapped.
			return null == val?this.defaultInt * -59273049:((Integer)val).intValue();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.d(" + ')');
		}
	}

	/** The value under key as text: the string itself for a string table, else the number. */
	public String formatValue(int key, int salt) {
		return 's' == this.valueChar ? this.getString(key, salt) : Integer.toString(this.getInt(key, salt));
	}

	public String getString(int index, int salt) {
		try {
			Object val = this.getRaw(index, 1048209599);
			return val == null?this.defaultString:(String)val;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.k(" + ')');
		}
	}

	/**
	 * Ignores index and returns the same entry count as getCount and size.
	 */
	public int getCountAt(int index) {
		try {
			return this.count * -1299888153;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.o(" + ')');
		}
	}

	/**
	 * Same lookup as getString without the exception wrapper.
	 */
	public String getStringAt(int index) {
		Object val = this.getRaw(index, 1048209599);
		return val == null?this.defaultString:(String)val;
	}

	/**
	 * Same lookup as getInt without the exception wrapper.
	 */
	public int getIntField(int index) {
		Object val = this.getRaw(index, 1048209599);
		return val == null?this.defaultInt * -59273049:((Integer)val).intValue();
	}

	public int getIntSlot(int index) {
		Object val = this.getRaw(index, 1048209599);
		return val == null?this.defaultInt * -59273049:((Integer)val).intValue();
	}

	public int getCount() {
		return this.count * -1299888153;
	}

	public String getTextAt(int index) {
		Object val = this.getRaw(index, 1048209599);
		return val == null?this.defaultString:(String)val;
	}

	/**
	 * The dense array takes priority whenever it exists, even if a sparse map was also loaded. An
	 * index outside the array, negative included, gives null rather than an exception. For
	 * example, with a 5-slot array, index 5 returns null, and the getters then return their
	 * default.
	 */
	Object getRaw(int index, int salt) {
		try {
			if(null != this.values) {
				return index >= 0 && index < this.values.length?this.values[index]:null;
			} else {
				// The int key is boxed so it matches the Integer keys the sparse map was filled
				// with.
				return this.sparseValues != null?this.sparseValues.get(new Integer(index)):null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.x(" + ')');
		}
	}

	/**
	 * Same lookup as getRaw without the exception wrapper.
	 */
	Object getRawAt(int index) {
		return null != this.values?(index >= 0 && index < this.values.length?this.values[index]:null):(this.sparseValues != null?this.sparseValues.get(new Integer(index)):null);
	}

	/**
	 * True when some position holds a value equal to key; an empty table answers false without
	 * building the index.
	 */
	public boolean hasIndex(Object key) {
		if(0 == this.count * -1299888153) {
			return false;
		} else {
			if(this.indexMap == null) {
				this.ensureIndex(-567399573);
			}

			return this.indexMap.containsKey(key);
		}
	}

	/**
	 * Same check as hasIndex, with failures wrapped.
	 */
	public boolean hasIndices(Object key, int salt) {
		try {
			if(0 == this.count * -1299888153) {
				return false;
			} else {
				if(this.indexMap == null) {
					this.ensureIndex(-227112803);
				}

				return this.indexMap.containsKey(key);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.c(" + ')');
		}
	}

	public boolean hasIndexOf(Object key) {
		if(0 == this.count * -1299888153) {
			return false;
		} else {
			if(this.indexMap == null) {
				this.ensureIndex(40739128);
			}

			return this.indexMap.containsKey(key);
		}
	}

	/**
	 * Same lookup as getIndices without the exception wrapper.
	 */
	public int[] indicesOf(Object key) {
		if(0 == this.count * -1299888153) {
			return null;
		} else {
			if(this.indexMap == null) {
				this.ensureIndex(-653069055);
			}

			return (int[])((int[])this.indexMap.get(key));
		}
	}

	public int[] indicesFor(Object key) {
		if(0 == this.count * -1299888153) {
			return null;
		} else {
			if(this.indexMap == null) {
				this.ensureIndex(-58538347);
			}

			return (int[])((int[])this.indexMap.get(key));
		}
	}

	/**
	 * The number of entries named by the last table opcode, not the dense array length: size 10
	 * with 3 entries gives 3.
	 */
	public int size() {
		return this.count * -1299888153;
	}

	/**
	 * readField reads no payload for an opcode it does not recognise, so the stream must hold only
	 * opcodes 1 to 8, each followed by its payload, and end with 0.
	 */
	void readFields(ByteReader src, int salt) {
		try {
			// opcode 0 terminates the definition
			for(int opcode = src.readUnsignedByte((byte) -39); 0 != opcode; opcode = src.readUnsignedByte((byte) -39)) {
				this.readField(src, opcode, (byte) -5);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.m(" + ')');
		}
	}

	/**
	 * Same opcode loop as readFields, without the exception wrapper.
	 */
	void readAll(ByteReader src) {
		for(int opcode = src.readUnsignedByte((byte) 38); 0 != opcode; opcode = src.readUnsignedByte((byte) 38)) {
			this.readField(src, opcode, (byte) -12);
		}

	}

	/**
	 * Decodes one field exactly as readField does, without the exception wrapper.
	 */
	void readFieldCompat(ByteReader src, int opcode) {
		if(opcode == 1) {
			this.keyChar = CharDecoder.decodeChar(src.readSignedByte(1552539903),-1021559676);
		} else if(opcode == 2) {
			this.valueChar = CharDecoder.decodeChar(src.readSignedByte(1039462531),-665389210);
		} else if(3 == opcode) {
			this.defaultString = src.readString(-26601221);
		} else if(4 == opcode) {
			this.defaultInt = src.readIntSigned((byte) 0) * 1074075415;
		} else if(opcode == 5 || opcode == 6) {
			this.count = src.readShort(1970416806) * -599598121;
			this.sparseValues = new HashMap(this.count * -1299888153);

			for(int i = 0; i < -1299888153 * this.count; ++i) {
				// A repeated key keeps only its last value, yet the count still includes both
				// pairs.
				int key = src.readIntSigned((byte) 0);
				Object value;
				if(5 == opcode) {
					value = src.readString(-26601221);
				} else {
					value = new Integer(src.readIntSigned((byte) 0));
				}

				this.sparseValues.put(new Integer(key), value);
			}
		} else if(opcode == 7 || 8 == opcode) {
			// The array length comes first, then the entry count; positions that no entry names
			// stay null.
			int size = src.readShort(-1018463184);
			this.count = src.readShort(-877439400) * -599598121;
			this.values = new Object[size];

			for(int i = 0; i < -1299888153 * this.count; ++i) {
				// Each entry names its own position, which must be below size or the array store
				// throws.
				int index = src.readShort(-1874426813);
				if(7 == opcode) {
					this.values[index] = src.readString(-26601221);
				} else {
					this.values[index] = new Integer(src.readIntSigned((byte) 0));
				}
			}
		}

	}

	/**
	 * Decodes one field exactly as readField does.
	 */
	void readFieldLegacy(ByteReader src, int opcode) {
		if(opcode == 1) {
			this.keyChar = CharDecoder.decodeChar(src.readSignedByte(-12995146),+963410363);
		} else if(opcode == 2) {
			this.valueChar = CharDecoder.decodeChar(src.readSignedByte(512793947),+870362253);
		} else if(3 == opcode) {
			this.defaultString = src.readString(-26601221);
		} else if(4 == opcode) {
			this.defaultInt = src.readIntSigned((byte) 0) * 1074075415;
		} else if(opcode == 5 || opcode == 6) {
			this.count = src.readShort(-1584647343) * -599598121;
			this.sparseValues = new HashMap(this.count * -1299888153);

			for(int i = 0; i < -1299888153 * this.count; ++i) {
				int key = src.readIntSigned((byte) 0);
				Object value;
				if(5 == opcode) {
					value = src.readString(-26601221);
				} else {
					value = new Integer(src.readIntSigned((byte) 0));
				}

				this.sparseValues.put(new Integer(key), value);
			}
		} else if(opcode == 7 || 8 == opcode) {
			int size = src.readShort(1630045307);
			this.count = src.readShort(-1450248227) * -599598121;
			this.values = new Object[size];

			for(int i = 0; i < -1299888153 * this.count; ++i) {
				int index = src.readShort(894360249);
				if(7 == opcode) {
					this.values[index] = src.readString(-26601221);
				} else {
					this.values[index] = new Integer(src.readIntSigned((byte) 0));
				}
			}
		}

	}

	/**
	 * Builds indexMap with the same steps as ensureIndex, without the exception wrapper.
	 */
	void buildIndex() {
		HashMap groups = new HashMap();
		Iterator groupIterator;
		Entry entry;
		List list;
		int i;
		Iterator it;
		if(null != this.values) {
			for(i = 0; i < this.values.length; ++i) {
				if(null != this.values[i]) {
					Object value = this.values[i];
					list = (List)groups.get(value);
					if(list == null) {
						list = new LinkedList();
						groups.put(value, list);
					}

					list.add(new Integer(i));
				}
			}
		} else {
			if(this.sparseValues == null) {
				throw new IllegalStateException();
			}

			Set entries = this.sparseValues.entrySet();

			for(it = entries.iterator(); it.hasNext(); list.add(entry.getKey())) {
				entry = (Entry)it.next();
				Object value = entry.getValue();
				list = (List)groups.get(value);
				if(list == null) {
					list = new LinkedList();
					groups.put(value, list);
				}
			}
		}

		this.indexMap = new HashMap();
		groupIterator = groups.entrySet().iterator();

		while(groupIterator.hasNext()) {
			entry = (Entry)groupIterator.next();
			List indices = (List)entry.getValue();
			int[] positions = new int[indices.size()];
			i = 0;

			Integer index;
			for(it = indices.iterator(); it.hasNext(); positions[i++] = index.intValue()) {
				index = (Integer)it.next();
			}

			if(this.values == null) {
				Arrays.sort(positions);
			}

			this.indexMap.put(entry.getKey(), positions);
		}

	}

	// Builds the reverse lookup from each stored value to the positions holding it
	void ensureIndex(int salt) {
		// Positions are first gathered into a list per value, then copied into int arrays.
		try {
			HashMap groups = new HashMap();
			Iterator groupIterator;
			Entry entry;
			List list;
			int i;
			Iterator it;
			if(null != this.values) {
				// Walking the array in order leaves each group's positions ascending; null slots
				// are skipped and never indexed.
				for(i = 0; i < this.values.length; ++i) {
					if(null != this.values[i]) {
						Object value = this.values[i];
						list = (List)groups.get(value);
						if(list == null) {
							list = new LinkedList();
							groups.put(value, list);
						}

						list.add(new Integer(i));
					}
				}
			} else {
				// Callers build the index only when count is nonzero, and count becomes nonzero
				// only through opcodes 5 to 8, which also set one of the stores.
				if(this.sparseValues == null) {
					throw new IllegalStateException();
				}

				Set entries = this.sparseValues.entrySet();

				// The update clause appends the key after the body has found or created the list,
				// so each key lands in its own value's group. For example, {7:"a", 2:"a", 5:"b"}
				// yields "a" to [2, 7] after sorting and "b" to [5].
				for(it = entries.iterator(); it.hasNext(); list.add(entry.getKey())) {
					entry = (Entry)it.next();
					Object value = entry.getValue();
					list = (List)groups.get(value);
					if(list == null) {
						list = new LinkedList();
						groups.put(value, list);
					}
				}
			}

			// The whole index is replaced; because grouping uses equals, Integer 3 and String "3"
			// would form separate groups.
			this.indexMap = new HashMap();
			groupIterator = groups.entrySet().iterator();

			while(groupIterator.hasNext()) {
				entry = (Entry)groupIterator.next();
				List indices = (List)entry.getValue();
				int[] positions = new int[indices.size()];
				i = 0;

				Integer index;
				// The update clause unboxes each position into the next free slot of the array.
				for(it = indices.iterator(); it.hasNext(); positions[i++] = index.intValue()) {
					index = (Integer)it.next();
				}

				// sparse keys come out of the map unordered
				if(this.values == null) {
					Arrays.sort(positions);
				}

				this.indexMap.put(entry.getKey(), positions);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.w(" + ')');
		}
	}

	/**
	 * Builds indexMap with the same steps as ensureIndex, without the exception wrapper.
	 */
	void rebuildIndex() {
		HashMap groups = new HashMap();
		Iterator groupIterator;
		Entry entry;
		List list;
		int i;
		Iterator it;
		if(null != this.values) {
			for(i = 0; i < this.values.length; ++i) {
				if(null != this.values[i]) {
					Object value = this.values[i];
					list = (List)groups.get(value);
					if(list == null) {
						list = new LinkedList();
						groups.put(value, list);
					}

					list.add(new Integer(i));
				}
			}
		} else {
			if(this.sparseValues == null) {
				throw new IllegalStateException();
			}

			Set entries = this.sparseValues.entrySet();

			for(it = entries.iterator(); it.hasNext(); list.add(entry.getKey())) {
				entry = (Entry)it.next();
				Object value = entry.getValue();
				list = (List)groups.get(value);
				if(list == null) {
					list = new LinkedList();
					groups.put(value, list);
				}
			}
		}

		this.indexMap = new HashMap();
		groupIterator = groups.entrySet().iterator();

		while(groupIterator.hasNext()) {
			entry = (Entry)groupIterator.next();
			List indices = (List)entry.getValue();
			int[] positions = new int[indices.size()];
			i = 0;

			Integer index;
			for(it = indices.iterator(); it.hasNext(); positions[i++] = index.intValue()) {
				index = (Integer)it.next();
			}

			if(this.values == null) {
				Arrays.sort(positions);
			}

			this.indexMap.put(entry.getKey(), positions);
		}

	}


	/**
	 * Same lookup as getString without the exception wrapper.
	 */
	public String getLabel(int index) {
		Object val = this.getRaw(index, 1048209599);
		return null == val?this.defaultString:(String)val;
	}

	/**
	 * Static and independent of any table.
	 */
	public static void resetCounter(int salt) {
		try {
			// LoginFlow.state changes only when its decoded value is 106; every other state is left
			// alone.
			if(LoginFlow.state * -782199919 != 106) {
				return;
			}

			LoginFlow.state = 1401391555;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.n(" + ')');
		}
	}

	/**
	 * Appends a loc to MapRenderer's icon list and returns true only if its final map icon id is
	 * non-negative. A null queue, or a hidden loc outside dev mode, returns false with nothing
	 * added.
	 */
	static boolean addEntry(ItemQueue queue, TextureStore store, int type, int arg, byte salt) {
		try {
			if(null == queue) {
				return false;
			} else {
				// The loc id comes from the queue and is resolved through the store; the store's
				// result is used without a null check.
				LocType loc = store.lookupLoc(queue.decodeByte((byte) 76), (byte) 115);
				if(loc.hiddenFlag && !client.isDevMode) {
					return false;
				} else {
					// Starts from the base loc's icon id, so a loc with no transforms keeps its
					// own icon.
					int priority = 1861244503 * loc.mapIconId;
					// The last sub-loc with a map icon (mapIconId >= 0) overrides the base loc's
					// icon id.
					// Sub-loc ids of -1 and sub-locs without an icon (-1) are skipped.
					if(null != loc.transforms) {
						for(int i = 0; i < loc.transforms.length; ++i) {
							if(-1 != loc.transforms[i]) {
								LocType subLoc = store.lookupLoc(loc.transforms[i], (byte) 83);
								if(subLoc.mapIconId * 1861244503 >= 0) {
									priority = subLoc.mapIconId * 1861244503;
								}
							}
						}
					}

					if(priority >= 0) {
						// The entry is written at the current spriteCount slot, so the MapRenderer
						// arrays need room there; type and arg are stored as the x and y.
						MapRenderer.spriteId[MapRenderer.spriteCount * 442576829] = loc.id * -828146629;
						MapRenderer.spriteX[442576829 * MapRenderer.spriteCount] = type;
						MapRenderer.spriteY[442576829 * MapRenderer.spriteCount] = arg;
						// Advances spriteCount so the next entry takes the following slot.
						MapRenderer.spriteCount += 929039253;
						return true;
					} else {
						return false;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.w(" + ')');
		}
	}

	/**
	 * Opcode 1 sets keyChar, 2 valueChar, 3 defaultString, 4 defaultInt, 5 and 6 load a sparse
	 * table of strings or ints, and 7 and 8 load a dense table of strings or ints. Loading one
	 * kind of table does not clear the other, and getRaw then prefers the dense array. Other
	 * opcodes change nothing.
	 */
	void readField(ByteReader src, int opcode, byte pass) {
		try {
			if(opcode == 1) {
				this.keyChar = CharDecoder.decodeChar(src.readSignedByte(-1113752973),-2092990540);
			} else if(opcode == 2) {
				this.valueChar = CharDecoder.decodeChar(src.readSignedByte(-1519819255),-85777897);
			} else if(3 == opcode) {
				this.defaultString = src.readString(-26601221);
			} else if(4 == opcode) {
				this.defaultInt = src.readIntSigned((byte) 0) * 1074075415;
			} else if(opcode == 5 || opcode == 6) {
				this.count = src.readShort(-1657342372) * -599598121;
				// Each pair is a signed int key followed by a string for opcode 5 or an int for
				// opcode 6.
				this.sparseValues = new HashMap(this.count * -1299888153);

				for(int pair = 0; pair < -1299888153 * this.count; ++pair) {
					int key = src.readIntSigned((byte) 0);
					Object value;
					if(5 == opcode) {
						value = src.readString(-26601221);
					} else {
						value = new Integer(src.readIntSigned((byte) 0));
					}

					this.sparseValues.put(new Integer(key), value);
				}
			} else if(opcode == 7 || 8 == opcode) {
				int size = src.readShort(1304301149);
				this.count = src.readShort(-1913447572) * -599598121;
				// For example, size 4 and count 2 with entries (1, "x") and (3, "y") give [null,
				// "x", null, "y"].
				this.values = new Object[size];

				for(int attr = 0; attr < -1299888153 * this.count; ++attr) {
					int index = src.readShort(-2099224144);
					if(7 == opcode) {
						this.values[index] = src.readString(-26601221);
					} else {
						this.values[index] = new Integer(src.readIntSigned((byte) 0));
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.f(" + ')');
		}
	}

	/**
	 * Sparse store from opcodes 5 and 6, mapping Integer keys to String or Integer values.
	 */
	Map sparseValues;

	/**
	 * Sends menu entries for an entity through ConsoleCommands.sendRequest in order: a use-on
	 * entry (action 58) when an action is pending and the checks pass, option slots 9 down to 5
	 * (1007), the use label (25), slots 4 down to 0 (57), and a name or continue entry (30) when
	 * the entity flags allow it. Each request also carries childIndex in the high 32 bits of a
	 * long and id in the low bits.
	 */
	static void addMenuOptions(EntityState entity, int x, int y, int salt) {
		try {
			if(client.actionPending) {
				// The param type is loaded only when the last argument is set; otherwise location
				// stays null and the value check below passes.
				ParamType location = -1 != 440693917 * InputState.lastArgument?Classes.modelCache.loadModel(InputState.lastArgument * 440693917, 818676004):null;
				// The use-on entry needs the entity highlighted, bit 32 of the last tick set, and
				// either no param or an entity value for that param that differs from its default.
				if(client.getEntityFlags(entity).isHighlighted((byte) -64) && (SlotType.lastTick * 1969205847 & 32) != 0 && (location == null || entity.getInt(440693917 * InputState.lastArgument, -1977650893 * location.defaultInt, (byte) -52) != location.defaultInt * -1977650893)) {
					ConsoleCommands.sendRequest(client.useLabel, client.useTargetText + " " + MarkupTags.arrowSeparator + " " + entity.name, Bitmap.pendingCount * 1190335577, 58, entity.itemId * 309417129, 0L, entity.childIndex * -1110741519, entity.id * -1261100363, true, false, (long) (-1110741519 * entity.childIndex) << 32 | -1261100363 * entity.id, false, -272709962);
				}
			}

			String option;
			// Higher slots are offered first, and slot + 1 is sent as the option number.
			for(int slot = 9; slot >= 5; --slot) {
				option = DefaultWidgetHandler.getOptionText(entity, slot, (short) -17301);
				if(option != null) {
					ConsoleCommands.sendRequest(option, entity.name, SceneObjectCommand.getLocOverlay(entity, slot, -476390115), 1007, entity.itemId * 309417129, slot + 1, entity.childIndex * -1110741519, entity.id * -1261100363, true, false, (long) (-1110741519 * entity.childIndex) << 32 | -1261100363 * entity.id, false, -384641526);
				}
			}

			option = SceneCamera.getUseLabel(entity, -1254652483);
			if(option != null) {
				ConsoleCommands.sendRequest(option, entity.name, entity.dragTargetId * 704465333, 25, entity.itemId * 309417129, 0L, entity.childIndex * -1110741519, entity.id * -1261100363, true, false, (long) (entity.childIndex * -1110741519) << 32 | entity.id * -1261100363, false, 159512082);
			}

			String lowOption;
			for(int slot = 4; slot >= 0; --slot) {
				lowOption = DefaultWidgetHandler.getOptionText(entity, slot, (short) -15068);
				if(null != lowOption) {
					ConsoleCommands.sendRequest(lowOption, entity.name, SceneObjectCommand.getLocOverlay(entity, slot, 1912384142), 57, entity.itemId * 309417129, slot + 1, entity.childIndex * -1110741519, entity.id * -1261100363, true, false, (long) (-1110741519 * entity.childIndex) << 32 | -1261100363 * entity.id, false, -1705729585);
				}
			}

			if(client.getEntityFlags(entity).isEnabled((byte) -78)) {
				// The entity's own nameValue is the entry text when present; otherwise the
				// localized continue text is used.
				if(entity.nameValue != null) {
					ConsoleCommands.sendRequest(entity.nameValue, "", -1, 30, entity.itemId * 309417129, 0L, entity.childIndex * -1110741519, entity.id * -1261100363, true, false, (long) (entity.childIndex * -1110741519) << 32 | entity.id * -1261100363, false, -1441953541);
				} else {
					ConsoleCommands.sendRequest(ValueKind.continueText.getText(ScriptConstants.language, 200184135), "", -1, 30, entity.itemId * 309417129, 0L, -1110741519 * entity.childIndex, -1261100363 * entity.id, true, false, (long) (entity.childIndex * -1110741519) << 32 | entity.id * -1261100363, false, 92667595);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.q(" + ')');
		}
	}

	public static String getNameOf(FriendUpdate friend, int salt) {
		try {
			// Yields an empty string when names are hidden or the friend is null.
			return !ClientState.hideNames && null != friend?friend.displayName:"";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.aw(" + ')');
		}
	}

	/**
	 * Value-to-positions lookup; stays null until the first index query on a non-empty table.
	 */
	HashMap indexMap;
	/**
	 * Dense store from opcodes 7 and 8; when set, it takes priority in getRaw.
	 */
	Object[] values;
	/**
	 * Entry count from the last table opcode, stored multiplied by one constant and read back
	 * multiplied by another.
	 */
	int count;

	Definition() {
		try {
			// Empty string positions read as this four-letter text rather than Java null, and
			// defaultInt starts at zero.
			this.defaultString = "null";
			this.count = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xk.<init>(" + ')');
		}
	}
}
