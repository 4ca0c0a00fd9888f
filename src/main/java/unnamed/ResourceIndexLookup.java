/*
 * Resolves a value for a BitFieldSet or a DefinitionParser by looking first in
 * SessionState.bufferPool and falling back to Defaults.slotTable when the pool has no node.
 * BitFieldSet lookups key on the set's flags with bit 32 set, and definition lookups key on the
 * definition's hash. The public variants repeat these two paths. The file also holds a script op
 * that pushes CalendarHolder.cachedValue, a name normaliser that goes through base 37, and a
 * helper that copies zoom and view distance into a TimedEntry for each id.
 */
package unnamed;

/**
 * Answers size queries from SessionState.bufferPool and defers to Defaults.slotTable when the pool
 * has no node for the key.
 */
final class ResourceIndexLookup implements EventHandler {

		public int sizeByKey(BitFieldSet key) {
		// OR-ing in 0x100000000L sets bit 32 on the flags value, which gives the same key
		// resolveIndex builds with 1L << 32.
		ObjectNode node = (ObjectNode) SessionState.bufferPool.removeKeyed(0x100000000L | -1844642943 * key.flags);
		if (node == null) {
			// On a pool miss the default table answers; on a hit the node's stored value is
			// returned instead.
			return Defaults.slotTable.resolveIndex(key, (short) -13201);
		}
		return -298834345 * node.value;
	}

		public int sizeById(DefinitionParser definition) {
		// Keys on the definition's hash without OR-ing in bit 32.
		ObjectNode node = (ObjectNode) SessionState.bufferPool.removeKeyed(-763804767 * definition.hash);
		if (null == node) {
		      return Defaults.slotTable.resolveVarpIndex(definition, -607989040);
		}
		return -298834345 * node.value;
	}

	@Override
	public int resolveIndex(BitFieldSet key, short ignored) {
		try {
			ObjectNode node = (ObjectNode)SessionState.bufferPool.removeKeyed(1L << 32 | -1844642943 * key.flags);
			if(node == null) {
				return Defaults.slotTable.resolveIndex(key, (short) 22715);
			}
			return -298834345 * node.value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.w(" + ')');
		}
	}

		public int sizeByIdAlt(DefinitionParser definition) {
		ObjectNode node = (ObjectNode) SessionState.bufferPool.removeKeyed(-763804767 * definition.hash);
		if (null == node) {
		      return Defaults.slotTable.resolveVarpIndex(definition, -607989040);
		}
		return -298834345 * node.value;
	}

		public int sizeByIdFast(DefinitionParser definition) {
		ObjectNode node = (ObjectNode) SessionState.bufferPool.removeKeyed(-763804767 * definition.hash);
		if (null == node) {
		      return Defaults.slotTable.resolveVarpIndex(definition, -607989040);
		}
		return -298834345 * node.value;
	}

		public int sizeByKeyFast(BitFieldSet key) {
		ObjectNode node = (ObjectNode) SessionState.bufferPool.removeKeyed(0x100000000L | -1844642943 * key.flags);
		if (node == null) {
			return Defaults.slotTable.resolveIndex(key, (short) 9175);
		}
		return -298834345 * node.value;
	}

		public int sizeByIdSafe(DefinitionParser definition) {
		ObjectNode node = (ObjectNode) SessionState.bufferPool.removeKeyed(-763804767 * definition.hash);
		if (null == node) {
		      return Defaults.slotTable.resolveVarpIndex(definition, -607989040);
		}
		return -298834345 * node.value;
	}

	@Override
	public int resolveVarpIndex(DefinitionParser definition, int ignored) {
		try {
			ObjectNode node = (ObjectNode)SessionState.bufferPool.removeKeyed(-763804767 * definition.hash);
			if(null == node) {
				return Defaults.slotTable.resolveVarpIndex(definition, -607989040);
			}
			return -298834345 * node.value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.o(" + ')');
		}
	}

	static final void pushGlobalInt(ScriptState state, byte ignored) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -2078498529 * CalendarHolder.cachedValue;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.asy(" + ')');
		}
	}

	public static String toStringOrEmpty(CharSequence sequence, int ignored) {
		try {
			// Hashes the text with InputState.hashName and decodes it back with
			// EntityState.decodeBase37. A null decode becomes the empty string, so the result is
			// never null.
			String name = EntityState.decodeBase37(InputState.hashName(sequence, -471479460));
			if (null == name) {
				name = "";
			}
			return name;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.d(" + ')');
		}
	}

	public static void storeViewport(int id, int ignored) {
		try {
			// Reuses the marker already stored for id, or creates one. Then it overwrites repeats
			// and ticks from the current zoom level and view distance and stores the marker back
			// under id.
			TimedEntry marker = (TimedEntry) CollisionCache.objectMarkers.get(id);
			if (null == marker) {
				marker = new TimedEntry();
			}

			marker.repeats = CollisionCache.zoomLevel * 275522739;
			marker.ticks = CollisionCache.viewDistance * 429366281;
			CollisionCache.objectMarkers.put(id, marker);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.ea(" + ')');
		}
	}
}
