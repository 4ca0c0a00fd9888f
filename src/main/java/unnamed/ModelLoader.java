package unnamed;

/**
 * Loads and caches Widget entries from two archives, and formats values through an optional
 * StringFormatter.
 */
public class ModelLoader {

	static final int FLAG_ONE = 1;

	final Archive externalStore;

	public int localFileCount = 0;

	public int externalFileCount = 0;

	StringFormatter nameFormatter = null;

	final ObjectCache entryCache = new ObjectCache(64);

	static final int EXTERNAL_ID_FLAG = 32768;

	final Archive localStore;

	/**
	 * Falls back to the decimal form of value when there is no formatter or it returns null.
	 * formatKey and formatName do the same.
	 */
	String formatValue(ScriptValueType type, int[] args, long value) {
		try {
			if (null != this.nameFormatter) {
				String text = this.nameFormatter.summarize(type, args, value);
				if (null != text) {
					return text;
				}
			}

			return Long.toString(value);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xm.f(" + ')');
		}
	}

	public Widget loadEntry(int id, int unused) {
		try {
			Widget widget = (Widget) this.entryCache.get(id);
			if (widget != null) {
				return widget;
			} else {
				// ids from 32768 up are read from the external archive
				byte[] data;
				// The external file index keeps the low 15 bits, so id 32770 reads file 2.
				// Negative ids go to the local store.
				if (id >= EXTERNAL_ID_FLAG) {
					data = this.externalStore.getFileData(FLAG_ONE, id & 32767, 88400648);
				} else {
					data = this.localStore.getFileData(FLAG_ONE, id, 40993163);
				}

				widget = new Widget();
				widget.loader = this;
				// Missing data still yields a default Widget. It is cached, so that id is not read
				// from the archive again.
				if (null != data) {
					widget.decode(new ByteReader(data), -2084318193);
				}

				// Only external entries get postDecode.
				if (id >= EXTERNAL_ID_FLAG) {
					widget.postDecode((byte) -23);
				}

				this.entryCache.putSingle(widget, id);
				return widget;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xm.m(" + ')');
		}
	}

	/**
	 * Same lookup as loadEntry, without the exception wrapping.
	 */
	public Widget getEntry(int id) {
		Widget widget = (Widget) this.entryCache.get(id);
		if (widget != null) {
			return widget;
		} else {
			byte[] data;
			if (id >= EXTERNAL_ID_FLAG) {
				data = this.externalStore.getFileData(FLAG_ONE, id & 32767, 994359088);
			} else {
				data = this.localStore.getFileData(FLAG_ONE, id, 461955945);
			}

			widget = new Widget();
			widget.loader = this;
			if (null != data) {
				widget.decode(new ByteReader(data), -1366161688);
			}

			if (id >= EXTERNAL_ID_FLAG) {
				widget.postDecode((byte) -37);
			}

			this.entryCache.putSingle(widget, id);
			return widget;
		}
	}

	String formatKey(ScriptValueType type, int[] args, long value) {
		if (null != this.nameFormatter) {
			String text = this.nameFormatter.summarize(type, args, value);
			if (null != text) {
				return text;
			}
		}

		return Long.toString(value);
	}

	String formatName(ScriptValueType type, int[] args, long value) {
		if (null != this.nameFormatter) {
			String text = this.nameFormatter.summarize(type, args, value);
			if (null != text) {
				return text;
			}
		}

		return Long.toString(value);
	}

	public ModelLoader(CacheOptions options, Archive localStore, Archive externalStore, StringFormatter nameFormatter) {
		try {
			this.localStore = localStore;
			this.externalStore = externalStore;
			this.nameFormatter = nameFormatter;
			if (null != this.localStore) {
				// A count stays 0 when its store is null.
				this.localFileCount = this.localStore.getFileCount(FLAG_ONE, -711361172) * -134767293;
			}

			if (this.externalStore != null) {
				this.externalFileCount = this.externalStore.getFileCount(FLAG_ONE, -1974000766) * -1521961969;
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xm.<init>(" + ')');
		}
	}

	static final void pushVarbitValue(ScriptState state, int unused) {
		try {
			// Pops one index and always pushes exactly one value. That is the entry's value only
			// when listState is 2 and index is below listCount, and 0 otherwise.
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			if (2 == client.listState * -532278969 && index < client.listCount * -1988782395) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.listEntries[index].value * -1135720653;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xm.xq(" + ')');
		}
	}

	static EntryType[] getAllTypes(byte unused) {
		try {
			// A new array is built on every call, in order TYPE_0 to TYPE_36 (37 entries).
			EntryType[] types = new EntryType[] { EntryType.TYPE_0, EntryType.TYPE_1, EntryType.TYPE_2, EntryType.TYPE_3,
					EntryType.TYPE_4, EntryType.TYPE_5, EntryType.TYPE_6, EntryType.TYPE_7, EntryType.TYPE_8,
					EntryType.TYPE_9, EntryType.TYPE_10, EntryType.TYPE_11, EntryType.TYPE_12, EntryType.TYPE_13,
					EntryType.TYPE_14, EntryType.TYPE_15, EntryType.TYPE_16, EntryType.TYPE_17, EntryType.TYPE_18,
					EntryType.TYPE_19, EntryType.TYPE_20, EntryType.TYPE_21, EntryType.TYPE_22, EntryType.TYPE_23,
					EntryType.TYPE_24, EntryType.TYPE_25, EntryType.TYPE_26, EntryType.TYPE_27, EntryType.TYPE_28,
					EntryType.TYPE_29, EntryType.TYPE_30, EntryType.TYPE_31, EntryType.TYPE_32, EntryType.TYPE_33,
					EntryType.TYPE_34, EntryType.TYPE_35, EntryType.TYPE_36 };

			return types;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xm.m(" + ')');
		}
	}
}
