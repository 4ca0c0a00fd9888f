/*
 * Base for stores that read and write (key, value) pairs whose value type is fixed by a
 * definition; subclasses supply getDefinition. Readers take a short key and then an int, a long, a
 * string, or a BufferCodec built by reflection. The type comes either from the key's definition or
 * from a ValueType the caller passes. Writers emit the same layout, and the two size methods add
 * up the same fields. The object getters resolve a definition only once it reports ready. Static
 * helpers map factories by actionType, build a Model2 from a Model's counts, reorder widget
 * siblings and push a script constant.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelFactory2 extends Lists implements ValueSource {
	public static Actor[] slots;
	/**
	 * Key under which buildKeyMap, buildKeyIndex and buildKeyTable file this factory.
	 */
	protected final ActionType actionType;

	/**
	 * Returns the scaled count inherited from Lists. getSize gives the same value with the
	 * exception wrapper.
	 */
	public int getCapacity() {
		return -1242638575 * count;
	}

	ModelFactory2(ConnectionConfig config, ActionType actionType,
				  LoginState2 loginState, int size) {
		super(config, loginState, size);
		try {
			this.actionType = actionType;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.<init>(" + ')');
		}
	}

	public int getSize(byte check) {
		try {
			return -1242638575 * count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.c(" + ')');
		}
	}

	@Override
	public Object createObject(int id) {
		DefinitionParser parser = getDefinition(id, -1868390312);
		return null != parser && parser.isReady(-1762916288) ? parser
				.resolve(77965351) : null;
	}

	/**
	 * Counts 2 bytes for the key plus the payload: 4 for an Integer, 8 for a Long,
	 * SpatialIndex.paddedLength for a String and getVersion for a BufferCodec. An Integer entry
	 * therefore measures 6 and a Long entry 10. Any other value, null included, ends in
	 * IllegalStateException, which is wrapped here. computeValueSize is the same without the
	 * wrapper.
	 */
	public int measureValue(KeyedEntry entry, byte check) {
		try {
			int size = 2;
			if (entry.value instanceof Integer) {
				size += 4;
			} else if (entry.value instanceof Long) {
				size += 8;
			} else if (entry.value instanceof String) {
				size += SpatialIndex.paddedLength((String) entry.value,
						1520408994);
			} else {
				if (!(entry.value instanceof BufferCodec)) {
					throw new IllegalStateException();
				}

				size += ((BufferCodec) entry.value).getVersion((byte) 1);
			}

			return size;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.o(" + ')');
		}
	}

	public int computeValueSize(KeyedEntry entry) {
		int size = 2;
		if (entry.value instanceof Integer) {
			size += 4;
		} else if (entry.value instanceof Long) {
			size += 8;
		} else if (entry.value instanceof String) {
			size += SpatialIndex.paddedLength((String) entry.value,
					1723391200);
		} else {
			if (!(entry.value instanceof BufferCodec)) {
				throw new IllegalStateException();
			}

			size += ((BufferCodec) entry.value).getVersion((byte) 1);
		}

		return size;
	}

	/**
	 * Reads the short key, then takes the value type from that key's definition. The definition
	 * must already be ready, or IllegalStateException is raised before any value bytes are read.
	 * Integer, Long and String are matched by identity of their Class objects. Any other type must
	 * implement BufferCodec.
	 */
	public KeyedEntry readValue(ByteReader reader, int check) {
		try {
			int key = reader.readShort(1194922539);
			DefinitionParser parser = getDefinition(key, -1868390312);
			if (!parser.isReady(1252046829)) {
				throw new IllegalStateException("");
			}

			KeyedEntry entry = new KeyedEntry(key);
			Class type = parser.definition.getValueType(1888797673).javaType;
			Object value;
			if (Integer.class == type) {
				value = reader.readIntSigned((byte) 0);
				entry.value = value;
			} else if (Long.class == type) {
				value = reader.readLongAlt(568630588);
				entry.value = value;
			} else if (String.class == type) {
				value = reader.readCStringChecked(-1350468790);
				entry.value = value;
			} else {
				if (!BufferCodec.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				try {
					// Class.newInstance needs an accessible no-argument constructor; the new codec
					// then fills itself from the reader through writeOffset.
					value = (BufferCodec) type.newInstance();
					((BufferCodec) value).writeOffset(reader, 2083064258);
					entry.value = value;
				} catch (InstantiationException instantiationError) {
				} catch (IllegalAccessException accessError) {
				}
			}

			return entry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.v(" + ')');
		}
	}

	/**
	 * The caller picks the value type, so the value is read before the definition is consulted. If
	 * the definition is not ready or declares another type, null is returned, but the value's
	 * bytes are already consumed and the reader sits at the next entry. readValueOf and
	 * readValueChecked repeat this body.
	 */
	public KeyedEntry readTypedValue(ByteReader reader, ValueType valueType, int check) {
		try {
			int key = reader.readShort(-1061889702);
			KeyedEntry entry = new KeyedEntry(key);
			Class type = valueType.javaType;
			Object value;
			if (type == Integer.class) {
				value = reader.readIntSigned((byte) 0);
				entry.value = value;
			} else if (type == Long.class) {
				value = reader.readLongAlt(2023398299);
				entry.value = value;
			} else if (type == String.class) {
				value = reader.readCStringChecked(-1350468790);
				entry.value = value;
			} else {
				if (!BufferCodec.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				try {
					value = (BufferCodec) type.newInstance();
					((BufferCodec) value).writeOffset(reader, 2083064258);
					entry.value = value;
				} catch (InstantiationException instantiationError) {
				} catch (IllegalAccessException accessError) {
				}
			}

			DefinitionParser parser = getDefinition(key, -1868390312);
			return parser.isReady(1338473621)
					&& parser.definition.getValueType(1651346328) == valueType ? entry
					: null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.r(" + ')');
		}
	}

	public abstract DefinitionParser lookupDefinition(int id);

	public KeyedEntry readValueOf(ByteReader reader, ValueType valueType) {
		int key = reader.readShort(-702997346);
		KeyedEntry entry = new KeyedEntry(key);
		Class type = valueType.javaType;
		Object value;
		if (type == Integer.class) {
			value = reader.readIntSigned((byte) 0);
			entry.value = value;
		} else if (type == Long.class) {
			value = reader.readLongAlt(2060761346);
			entry.value = value;
		} else if (type == String.class) {
			value = reader.readCStringChecked(-1350468790);
			entry.value = value;
		} else {
			if (!BufferCodec.class.isAssignableFrom(type)) {
				throw new IllegalStateException();
			}

			try {
				value = (BufferCodec) type.newInstance();
				((BufferCodec) value).writeOffset(reader, 2083064258);
				entry.value = value;
			} catch (InstantiationException instantiationError) {
			} catch (IllegalAccessException accessError) {
			}
		}

		DefinitionParser parser = getDefinition(key, -1868390312);
		return parser.isReady(-499517314)
				&& parser.definition.getValueType(1611494395) == valueType ? entry
				: null;
	}

	/**
	 * Returns null, not an empty map, for a null or empty array. When factories share an
	 * actionType, the last one stays in the map, because HashMap.put replaces. A null element
	 * throws NullPointerException. buildKeyIndex and buildKeyTable are identical.
	 */
	public static Map buildKeyMap(ModelFactory2[] factories) {
		if (null != factories && 0 != factories.length) {
			HashMap map = new HashMap();
			ModelFactory2[] array = factories;

			for (int index = 0; index < array.length; ++index) {
				ModelFactory2 factory = array[index];
				map.put(factory.actionType, factory);
			}

			return map;
		} else {
			return null;
		}
	}

	public KeyedEntry readValueChecked(ByteReader reader, ValueType valueType) {
		int key = reader.readShort(1341545464);
		KeyedEntry entry = new KeyedEntry(key);
		Class type = valueType.javaType;
		Object value;
		if (type == Integer.class) {
			value = reader.readIntSigned((byte) 0);
			entry.value = value;
		} else if (type == Long.class) {
			value = reader.readLongAlt(-580040559);
			entry.value = value;
		} else if (type == String.class) {
			value = reader.readCStringChecked(-1350468790);
			entry.value = value;
		} else {
			if (!BufferCodec.class.isAssignableFrom(type)) {
				throw new IllegalStateException();
			}

			try {
				value = (BufferCodec) type.newInstance();
				((BufferCodec) value).writeOffset(reader, 2083064258);
				entry.value = value;
			} catch (InstantiationException instantiationError) {
			} catch (IllegalAccessException accessError) {
			}
		}

		DefinitionParser parser = getDefinition(key, -1868390312);
		return parser.isReady(1973496355)
				&& parser.definition.getValueType(1645398436) == valueType ? entry
				: null;
	}

	public static Map buildKeyIndex(ModelFactory2[] factories) {
		if (null != factories && 0 != factories.length) {
			HashMap map = new HashMap();
			ModelFactory2[] array = factories;

			for (int index = 0; index < array.length; ++index) {
				ModelFactory2 factory = array[index];
				map.put(factory.actionType, factory);
			}

			return map;
		} else {
			return null;
		}
	}

	@Override
	public Object getObjectWithFlag(int id, byte check) {
		try {
			DefinitionParser parser = getDefinition(id, -1868390312);
			return null != parser && parser.isReady(-873838973)
					? parser.resolve(-28963745) : null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.m(" + ')');
		}
	}

	public static Map buildKeyTable(ModelFactory2[] factories) {
		if (null != factories && 0 != factories.length) {
			HashMap map = new HashMap();
			ModelFactory2[] array = factories;

			for (int index = 0; index < array.length; ++index) {
				ModelFactory2 factory = array[index];
				map.put(factory.actionType, factory);
			}

			return map;
		} else {
			return null;
		}
	}

	@Override
	public Object fetchObject(int id) {
		DefinitionParser parser = getDefinition(id, -1868390312);
		return null != parser && parser.isReady(-1822972903) ? parser
				.resolve(983436372) : null;
	}

	/**
	 * Writes the key scaled by -1163415457 as a big-endian short, then the payload: an Integer as
	 * 4 big-endian bytes, a Long as 8, a String between two zero bytes, a BufferCodec as it writes
	 * itself. Any other type throws IllegalStateException after the key is already written.
	 */
	public void writeValue(ByteReader writer, KeyedEntry entry, int check) {
		try {
			writer.putShortLE(entry.key * -1163415457, -1764030620);
			if (entry.value instanceof Integer) {
				writer.putIntBE(((Integer) entry.value).intValue(),
						-1035694538);
			} else if (entry.value instanceof Long) {
				writer.putLong(((Long) entry.value).longValue());
			} else if (entry.value instanceof String) {
				writer.putCStringChecked((String) entry.value,
						(short) -25790);
			} else {
				if (!(entry.value instanceof BufferCodec)) {
					throw new IllegalStateException();
				}

				((BufferCodec) entry.value).readFrom(writer, 87467117);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.w(" + ')');
		}
	}

	/**
	 * Same layout as writeValue without the exception wrapper; writeValueAlt is a third copy.
	 */
	public void writeValueOnly(ByteReader writer, KeyedEntry entry) {
		writer.putShortLE(entry.key * -1163415457, -1878179201);
		if (entry.value instanceof Integer) {
			writer.putIntBE(((Integer) entry.value).intValue(),
					1148552977);
		} else if (entry.value instanceof Long) {
			writer.putLong(((Long) entry.value).longValue());
		} else if (entry.value instanceof String) {
			writer.putCStringChecked((String) entry.value, (short) -15591);
		} else {
			if (!(entry.value instanceof BufferCodec)) {
				throw new IllegalStateException();
			}

			((BufferCodec) entry.value).readFrom(writer, 87467117);
		}

	}

	public void writeValueAlt(ByteReader writer, KeyedEntry entry) {
		writer.putShortLE(entry.key * -1163415457, -811235194);
		if (entry.value instanceof Integer) {
			writer.putIntBE(((Integer) entry.value).intValue(),
					-412026326);
		} else if (entry.value instanceof Long) {
			writer.putLong(((Long) entry.value).longValue());
		} else if (entry.value instanceof String) {
			writer.putCStringChecked((String) entry.value, (short) -22649);
		} else {
			if (!(entry.value instanceof BufferCodec)) {
				throw new IllegalStateException();
			}

			((BufferCodec) entry.value).readFrom(writer, 87467117);
		}

	}

	@Override
	public Object getObject(int id) {
		DefinitionParser parser = getDefinition(id, -1868390312);
		return null != parser && parser.isReady(975400383) ? parser
				.resolve(-1722656560) : null;
	}

	/**
	 * Subclasses supply the definition for id. The object getters accept a null result and return
	 * null for it.
	 */
	public abstract DefinitionParser getDefinition(int id, int check);

	/**
	 * Returns null for a null model. Otherwise it passes the three ints through, followed by the
	 * model's vertex, face, texture, bone, alpha, color and label counts.
	 */
	static Model2 createRecord(int first, int second, int third, Model model,
							   int check) {
		try {
			return model == null ? null : new Model2(first, second, third,
					model.getVertexCount(), model.getFaceCount(), model
					.getTextureCount(), model.getBoneCount(), model
					.getAlphaCount(), model.getColorCount(), model
					.getLabelCount());
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.gl(" + ')');
		}
	}

	/**
	 * RequestState.moveToFront under the name ClientLoader.runScriptOp calls: that op has the shape of
	 * ConfigReader.applyDraw (a component by id instead of the script's own), and both pass (byte) 1 here.
	 */
	static void applyToComponent(ScriptContext context, EntityState entity, byte check) {
		RequestState.moveToFront(context, entity, check);
	}

	// Moves the entity to the end of its parent's sibling list, or of the root list when it has no parent.
	static void removeFromGroup(ScriptContext context, EntityState entity, byte check) {
		try {
			if (entity != null) {
				EntityState parent;
				// childIndex scaled gives the entity's index in the parent's children. -1 means the
				// entity lives in the root list.
				if (-1 != entity.childIndex * -1110741519) {
					// A parent id that resolves to no widget leaves everything unchanged.
					parent = context.getWidgetChecked(
							-1865964795 * entity.parentId, -1145753327);
					if (parent != null) {
						// While siblings is the same array as children, it is replaced by a fresh
						// array so the order of children is left alone. The copy puts the entity
						// last and keeps the others in their old order. Example: children A, B, C,
						// D with B at index 1 yield siblings A, C, D, B.
						if (parent.children == parent.siblings) {
							parent.siblings = new EntityState[parent.children.length];
							parent.siblings[parent.siblings.length - 1] = entity;
							System.arraycopy(parent.children, 0,
									parent.siblings, 0,
									-1110741519 * entity.childIndex);
							ArrayUtil2
									.arraycopy(
											parent.children,
											1 + -1110741519 * entity.childIndex,
											parent.siblings,
											entity.childIndex * -1110741519,
											parent.children.length
													- entity.childIndex
													* -1110741519 - 1);
						} else {
							// Once siblings is its own array, it is reordered in place: find the
							// entity, shift the later ones left by one and store the entity at the
							// end. An entity that is not found returns with no change.
							EntityState[] siblings = parent.siblings;

							int index;
							for (index = 0; index < siblings.length
									&& entity != siblings[index]; ++index) {
							}

							if (index >= siblings.length) {
								return;
							}

							// For A, B, C, D with B at index 1, the elements at 2 and 3 move down
							// to give A, C, D, D, and the last slot then takes B.
							System.arraycopy(siblings, index + 1, siblings, index,
									siblings.length - index - 1);
							siblings[parent.siblings.length - 1] = entity;
						}
					}
				} else {
					// Root widgets come from copyWidgetsOnce and get the same find, shift and
					// place-last treatment.
					EntityState[] widgets = context.copyWidgetsOnce((byte) 1);

					int index;
					for (index = 0; index < widgets.length && entity != widgets[index]; ++index) {
					}

					if (index >= widgets.length) {
						return;
					}

					System.arraycopy(widgets, index + 1, widgets, index,
							widgets.length - index - 1);
					widgets[widgets.length - 1] = entity;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.s(" + ')');
		}
	}

	/**
	 * Pushes LoginFlow.responseInt (the int of login reply state 248) scaled by 310014445.
	 */
	static final void pushConstant(ScriptState state, byte check) {
		try {
			state.intStack[(state.intStackSize += 1418279309)
					* -1503809211 - 1] = LoginFlow.responseInt * 310014445;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zc.ald(" + ')');
		}
	}
}
