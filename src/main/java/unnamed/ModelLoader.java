/*
 * Loads Widget objects by id from two archives, caches them, and formats numbers through an
 * optional StringFormatter. An id below 32768 is read from localStore. From 32768 up, the low 15
 * bits pick a file in externalStore, and the decoded widget also gets postDecode. Decoded widgets
 * stay in entryCache until discard empties it. Two static helpers sit alongside: one pushes a list
 * entry's value onto a script's int stack, the other returns the packet types in order.
 */
package unnamed;

public class ModelLoader {

	/** The archive holding the models. */
	public static Archive models;

	static final int FLAG_ONE = 1;

	/**
	 * Read only for ids of 32768 and above.
	 */
	final Archive externalStore;

	/**
	 * Filled in the constructor from localStore's file count and left 0 when localStore is null.
	 */
	public int localFileCount = 0;

	public int externalFileCount = 0;

	StringFormatter nameFormatter = null;

	/**
	 * Shared by loadEntry and both getEntry overloads and emptied by discard.
	 */
	final ObjectCache entryCache = new ObjectCache(64);

	/** Drops the decoded entries (one step of SceneRenderer.initializeHandlers' cache release). */
	public void discard(short guard) {
		synchronized (this.entryCache) {
			this.entryCache.resetChecked(1275949640);
		}
	}

	static final int EXTERNAL_ID_FLAG = 32768;

	final Archive localStore;

	String formatValue(ScriptValueType type, int[] args, long value) {
		try {
			// The formatter's text wins when it is set and returns non-null; otherwise the decimal
			// value is used, so 42L gives "42".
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
				if (id >= EXTERNAL_ID_FLAG) {
					// id & 32767 drops the flag bit, so id 32770 reads file 2 of externalStore.
					data = this.externalStore.getFileData(FLAG_ONE, id & 32767, 88400648);
				} else {
					data = this.localStore.getFileData(FLAG_ONE, id, 40993163);
				}

				widget = new Widget();
				widget.loader = this;
				// A missing file still yields a default Widget, and that empty widget is cached
				// too, so later calls do not ask the archive again.
				if (null != data) {
					widget.decode(new ByteReader(data), -2084318193);
				}

				if (id >= EXTERNAL_ID_FLAG) {
					// Runs after decode, and only for external widgets.
					widget.postDecode((byte) -23);
				}

				// Cached under the full id, flag bit included, so local id 2 and external id 32770
				// are separate entries.
				this.entryCache.putSingle(widget, id);
				return widget;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xm.m(" + ')');
		}
	}

	/** Same as loadEntry. */
	public Widget getEntry(int id, int guard) {
		return this.loadEntry(id, guard);
	}

	public Widget getEntry(int id) {
		// Same steps as loadEntry, without the exception rewrapping.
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
		// Same as formatValue without rewrapping.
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

	public ModelLoader(LoginState2 options, Archive localStore, Archive externalStore, StringFormatter nameFormatter) {
		try {
			this.localStore = localStore;
			this.externalStore = externalStore;
			this.nameFormatter = nameFormatter;
			// Each count is read only from an archive that was given; a null archive leaves its
			// count at 0.
			if (null != this.localStore) {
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
			// when listState is 2 and index is below friendCount, and 0 otherwise.
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			if (2 == client.listState * -532278969 && index < client.friendCount * -1988782395) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.friends[index].value * -1135720653;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xm.xq(" + ')');
		}
	}

	static PacketType[] getAllTypes(byte unused) {
		try {
			// A new array is built on each call, so a caller may change it without affecting
			// others; it holds TYPE_0 through TYPE_36, 37 entries in order.
			PacketType[] types = new PacketType[] { PacketType.TYPE_0, PacketType.TYPE_1, PacketType.TYPE_2, PacketType.TYPE_3,
					PacketType.TYPE_4, PacketType.TYPE_5, PacketType.TYPE_6, PacketType.TYPE_7, PacketType.TYPE_8,
					PacketType.TYPE_9, PacketType.TYPE_10, PacketType.TYPE_11, PacketType.TYPE_12, PacketType.TYPE_13,
					PacketType.TYPE_14, PacketType.TYPE_15, PacketType.TYPE_16, PacketType.TYPE_17, PacketType.TYPE_18,
					PacketType.TYPE_19, PacketType.TYPE_20, PacketType.TYPE_21, PacketType.TYPE_22, PacketType.TYPE_23,
					PacketType.TYPE_24, PacketType.TYPE_25, PacketType.TYPE_26, PacketType.TYPE_27, PacketType.TYPE_28,
					PacketType.TYPE_29, PacketType.TYPE_30, PacketType.TYPE_31, PacketType.TYPE_32, PacketType.TYPE_33,
					PacketType.TYPE_34, PacketType.TYPE_35, PacketType.TYPE_36 };

			return types;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "xm.m(" + ')');
		}
	}
}
