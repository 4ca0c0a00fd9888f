/*
 * Reads variable values from a RecordStore, keying each lookup on the current client.varScope
 * scope id and the parser's hash, and falls back to the parser's resolve result when no int or
 * long is stored. String reads require the parser's definition to be RenderMode.stringType and
 * have no fallback. Each set, put and write method, along with the skip and fill methods, throws
 * UnsupportedOperationException, so values are only ever read. Two static script helpers follow:
 * one adds a child widget and points a script ref at it, the other pops a string and pushes a
 * login result onto the int stack.
 */
package unnamed;

public class VarValueReader implements ValueAccessor {
	@Override
	public void setObject(DefinitionParser parser, Object value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int readInt(DefinitionParser parser, int index) {
		try {
			// Key: scope id in the high bits, variable hash in the low bits; falls back to the parser's default.
			Integer value = store.getInt((client.varScope.scopeId * 1132515805 << 16) | parser.hash * -763804767, -435754743);
			// Only a missing entry triggers the fallback; a stored 0 is returned as is.
			return null == value ? (Integer) parser.resolve(692669532) : value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.o(" + ')');
		}
	}

	@Override
	public long getLong(DefinitionParser parser, int index) {
		try {
			// Same key as the int reads, looked up in the store's long values.
			Long value = store.getLong((client.varScope.scopeId * 1132515805 << 16) | parser.hash * -763804767, (byte) 39);
			return null == value ? (Long) parser.resolve(482282156) : value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.f(" + ')');
		}
	}

	@Override
	public void skipRecords(BitFieldSet bitSet, int count) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getObject(DefinitionParser parser, byte mode) {
		try {
			// The IllegalArgumentException for a non-string variable is wrapped by the catch below
			// like any other RuntimeException.
			if (parser.definition != RenderMode.stringType) {
				throw new IllegalArgumentException("");
			}
			// Unlike the int and long reads, the store's result is returned with no parser
			// fallback.
			return store.getString((client.varScope.scopeId * 1132515805 << 16) | -763804767 * parser.hash, (byte) 39);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.k(" + ')');
		}
	}

	@Override
	public void putInt(DefinitionParser parser, int index, int value) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.m(" + ')');
		}
	}

	@Override
	public void writeLong(DefinitionParser parser, long value) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.d(" + ')');
		}
	}

	@Override
	public int readValue(BitFieldSet bitSet, short size) {
		try {
			// The variable's whole int value is read for bitSet.target and passed to getBits,
			// which picks out the field.
			return bitSet.getBits(readInt(bitSet.target, -607989040), 1770947704);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.w(" + ')');
		}
	}

		public int readCachedInt(DefinitionParser parser) {
		// Because * binds before << and << before |, the key is ((scopeId * c) << 16) | (hash *
		// c); the same holds for every key in this class.
		Integer value = store.getInt(client.varScope.scopeId * 1132515805 << 16 | parser.hash * -763804767, 355755817);
		return null == value ? (Integer) parser.resolve(-1853701390) : value;
	}

	/**
	 * The store is set once here and every read goes through it.
	 */
	VarValueReader(RecordStore store) {
		try {
			this.store = store;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.<init>(" + ')');
		}
	}

		public int readIntFallback(DefinitionParser parser) {
		Integer value = store.getInt(client.varScope.scopeId * 1132515805 << 16 | -763804767 * parser.hash, -443651021);
		return null == value ? (Integer) parser.resolve(-1917657267) : value;
	}

		public int readIntDefault(DefinitionParser parser) {
		Integer value = store.getInt(1132515805 * client.varScope.scopeId << 16 | parser.hash * -763804767, -155090275);
		return value == null ? (Integer) parser.resolve(-470138696) : value;
	}

	@Override
	public int readIntAlt(DefinitionParser parser) {
		// The operands of | are swapped, but the key is identical, since << binds tighter than |
		// and | is commutative.
		Integer value = store.getInt(-763804767 * parser.hash | client.varScope.scopeId * 1132515805 << 16, 239536416);
		return value == null ? (Integer) parser.resolve(1239383172) : value;
	}

		/**
		 * Same steps as readValue, without the exception wrapping.
		 */
		public int readIntTop(BitFieldSet bitSet) {
		return bitSet.getBits(readInt(bitSet.target, -607989040), -741162754);
	}

	@Override
	public Object getObjectValue(DefinitionParser parser) {
		if (parser.definition != RenderMode.stringType) {
			throw new IllegalArgumentException("");
		}
		// Same check and lookup as getObject, but exceptions are not wrapped.
		return store.getString(-763804767 * parser.hash | 1132515805 * client.varScope.scopeId << 16, (byte) 16);
	}

	@Override
	public void setInt(DefinitionParser parser, int value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void fillBuffer(BitFieldSet bitSet, int offset, int length) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.c(" + ')');
		}
	}

	@Override
	public long getLongField(DefinitionParser parser) {
		Long value = store.getLong(client.varScope.scopeId * 1132515805 << 16 | -763804767 * parser.hash, (byte) 51);
		return value == null ? (Long) parser.resolve(-980446674) : value;
	}

	@Override
	public long readLongField(DefinitionParser parser) {
		Long value = store.getLong(1132515805 * client.varScope.scopeId << 16 | -763804767 * parser.hash, (byte) 112);
		return null == value ? (Long) parser.resolve(-108872768) : value;
	}

	@Override
	public void setLong(DefinitionParser parser, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLongValue(DefinitionParser parser, long value) {
		throw new UnsupportedOperationException();
	}

		/**
		 * Same steps as readValue.
		 */
		public int readIntStackAlt(BitFieldSet bitSet) {
		return bitSet.getBits(readInt(bitSet.target, -607989040), -862013753);
	}

	@Override
	public Object getPrimary(DefinitionParser parser) {
		if (parser.definition != RenderMode.stringType) {
			throw new IllegalArgumentException("");
		}
		// Same steps as getObjectValue.
		return store.getString(client.varScope.scopeId * 1132515805 << 16 | -763804767 * parser.hash, (byte) 24);
	}

	@Override
	public Object getSecondary(DefinitionParser parser) {
		if (parser.definition != RenderMode.stringType) {
			throw new IllegalArgumentException("");
		}
		// Same steps as getObjectValue.
		return store.getString(1132515805 * client.varScope.scopeId << 16 | parser.hash * -763804767, (byte) 51);
	}

	@Override
	public void putObject(DefinitionParser parser, Object value, int index) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.x(" + ')');
		}
	}

	@Override
	public void skipBytes(BitFieldSet bitSet, int count) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long readLong(DefinitionParser parser) {
		// Same long lookup and parser fallback as getLong, without the wrapping.
		Long value = store.getLong((client.varScope.scopeId * 1132515805 << 16) | parser.hash * -763804767, (byte) 103);
		return value == null ? (Long) parser.resolve(-781425613) : value;
	}

	/**
	 * Creates a child of context.widgets[index] at slot childIndex and points the chosen ref of
	 * state at it (secondaryRef when secondary, as every op that then reads the refs chooses them).
	 * A childType of 0 is rejected before anything changes.
	 */
	static void addChildNode(ScriptContext context, int index, int childType, int childIndex, boolean secondary, ScriptState state, int extra) {
		try {
			// Checked before anything is touched, so a rejected call leaves the widget unchanged.
			if (childType == 0) {
				throw new RuntimeException();
			} else {
				EntityState parentWidget = context.widgets[index];
				if (null == parentWidget.children) {
					// The first array is sized to hold childIndex and is used for both children
					// and siblings, a shared state the growth step below preserves.
					parentWidget.children = new EntityState[childIndex + 1];
					parentWidget.siblings = parentWidget.children;
				}

				// Grow the child arrays; keep them shared if they were shared before.
				if (parentWidget.children.length <= childIndex) {
					EntityState[] grownChildren;
					EntityState[] grownSiblings;
					int slot;
					// Identity comparison: shared arrays are grown as one and stay shared;
					// separate ones are each grown and copied. For example, with length 2 and
					// childIndex 4, new arrays of length 5 get slots 0 and 1 copied, and 2 to 4
					// stay null.
					if (parentWidget.children == parentWidget.siblings) {
						grownChildren = new EntityState[childIndex + 1];

						for (slot = 0; slot < parentWidget.children.length; ++slot) {
							grownChildren[slot] = parentWidget.children[slot];
						}

						parentWidget.siblings = grownChildren;
						parentWidget.children = grownChildren;
					} else {
						grownChildren = new EntityState[childIndex + 1];
						grownSiblings = new EntityState[childIndex + 1];

						for (slot = 0; slot < parentWidget.children.length; ++slot) {
							grownChildren[slot] = parentWidget.children[slot];
							grownSiblings[slot] = parentWidget.siblings[slot];
						}

						parentWidget.children = grownChildren;
						parentWidget.siblings = grownSiblings;
					}
				}

				// Slots must be filled in order: childIndex 3 with slot 2 empty throws with
				// message "2". The arrays may already have been grown by then.
				if (childIndex > 0 && null == parentWidget.children[childIndex - 1]) {
					throw new RuntimeException("" + (childIndex - 1));
				} else {
					EntityState child = new EntityState();
					child.type = 2063320723 * childType;
					// The child's id takes the parent's id, and parentId is derived from that same
					// value.
					child.parentId = -313004047 * (child.id = 1 * parentWidget.id);
					child.childIndex = 370270993 * childIndex;
					parentWidget.children[childIndex] = child;
					// A shared array already holds the child, so siblings is written only when it
					// is a separate array.
					if (parentWidget.siblings != parentWidget.children) {
						parentWidget.siblings[childIndex] = child;
					}

					WidgetRef ref;
					if (secondary) {
						ref = state.secondaryRef;
					} else {
						ref = state.primaryRef;
					}

					// Only the chosen ref is changed; the other keeps its old context and entity.
					ref.context = context;
					ref.entity = child;
					ItemWarning.markRegionLoaded(parentWidget, (byte) 93);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.p(" + ')');
		}
	}

	static final void lookupStringInto(ScriptState state, int i) {
		try {
			// Pops one string from objectStack before the handle is fetched.
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			long handle = LinkedListIterator.postLoginRequest(255529026);
			// A zero handle pushes 5 without calling login; otherwise login's result for the
			// handle and string is pushed, so one int is pushed either way.
			if (0L == handle) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 5;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = AccountAppealTask.login(handle, text, 34168);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uo.amg(" + ')');
		}
	}

	/**
	 * The record store that every value read queries.
	 */
	RecordStore store;
}
