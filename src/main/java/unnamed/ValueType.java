/*
 * Defines four fixed IntSource value kinds, each pairing an id and a code with the Java class of
 * its values. Every values method returns a new array holding STRING, AGG, LONG, INTEGER in that
 * order, so callers may change it. getId, getCode and getOrdinalCode all return the code. The file
 * also holds script operations that pop int arguments and a UTF-8 encoder.
 */
package unnamed;

public class ValueType implements IntSource {

	public static final ValueType INTEGER = new ValueType(3, 0, Integer.class);
	public static final ValueType LONG = new ValueType(0, 1, Long.class);
	public static final ValueType STRING = new ValueType(2, 2, String.class);

	static final ValueType AGG = new ValueType(1, 3, GroupValue.class);
	/**
	 * id and code are stored times different constants; only code is read back, by the three
	 * getters.
	 */
	public final int id;
	final int code;
	public final Class javaType;
	static int typeCounter;

	public static ValueType[] valuesOrdered() {
		return (new ValueType[] { STRING, AGG, LONG, INTEGER });
	}

	public static ValueType[] valuesReversed() {
		return (new ValueType[] { STRING, AGG, LONG, INTEGER });
	}

	ValueType(int id, int code, Class javaClass) {
		try {
			this.id = -1049059019 * id;
			this.code = -31041863 * code;
			this.javaType = javaClass;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nq.<init>(" + ')');
		}
	}

	@Override
	public int getId() {
		return -96678007 * this.code;
	}

	@Override
	public int getCode() {
		return this.code * -96678007;
	}

	public static ValueType[] valuesByIndex(int check) {
		try {
			return (new ValueType[] { STRING, AGG, LONG, INTEGER });
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nq.m(" + ')');
		}
	}

	public static ValueType[] valuesCopy() {
		return (new ValueType[] { STRING, AGG, LONG, INTEGER });
	}

	public static ValueType[] valuesAll() {
		return (new ValueType[] { STRING, AGG, LONG, INTEGER });
	}

	@Override
	public int getOrdinalCode(byte check) {
		try {
			return this.code * -96678007;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nq.f(" + ')');
		}
	}

	public static ValueType[] valuesSorted() {
		return (new ValueType[] { STRING, AGG, LONG, INTEGER });
	}

	/**
	 * Pops one int and selects it in the widget tree.
	 */
	static final void dispatchInt(ScriptState script, byte check) {
		try {
			script.intStackSize -= 1418279309;
			int value = script.intStack[script.intStackSize * -1503809211];
			WidgetRenderer.widgetTree.select(value, -407887662);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nq.ub(" + ')');
		}

	}

	/**
	 * The form ConfigCache.processCommand calls, with the instruction's operand for the target: the
	 * player in that slot of client.actors (the form ColorUtil calls passes the local player). An
	 * empty slot is a null target, which sends nothing.
	 */
	static final void queueMessage(ScriptState script, int id, int check) {
		queueMessage(script, client.actors[id], check);
	}

	static final void queueMessage(ScriptState script, EntrySource target, int check) {
		try {
			// Reads four consecutive ints: x, y, z and a flag that is on only when it equals 1.
			script.intStackSize -= 1378149940;
			int x = script.intStack[script.intStackSize * -1503809211];
			int y = script.intStack[-1503809211 * script.intStackSize + 1];
			int z = script.intStack[2 + (-1503809211 * script.intStackSize)];
			boolean toggle = script.intStack[3 + (script.intStackSize * -1503809211)] == 1;
			// Throws unless the camera's look-at end is a WidgetModel (the only class taking an entity,
			// an offset and a flag), and the state-changed flag then stays unset.
			if (ScriptOps.sharedCache.getMoveKind(-31452449) != CharUtil2.WIDGET_MODEL)
				throw new RuntimeException();
			else {
				WidgetModel channel = ((WidgetModel) ScriptOps.sharedCache
						.getRenderer((byte) 20));

				// A null target skips the update, yet stateChanged is still set.
				if (null != target) {
					Coordinate position = new Coordinate(x, y, z);
					channel.invalidate(target, position, toggle, -1905996132);
				}

				client.stateChanged = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nq.aka(" + ')');
		}

	}

	/**
	 * Writes each UTF-16 char as one, two or three bytes and returns the count written. Surrogate
	 * halves are encoded one at a time, so a character outside the basic plane takes six bytes.
	 * buf needs room for up to three bytes per char from offset, else the index error is wrapped.
	 * "Aé" writes 0x41, 0xC3, 0xA9 and returns 3.
	 */
	public static int encodeUtf8(byte[] buf, int offset, CharSequence value, byte check) {
		try {
			int length = value.length();
			int write = offset;
			for (int index = 0; index < length; index++) {
				char c = value.charAt(index);
				if (c <= 0x7F) {
					buf[write++] = (byte) c;
				} else if (c <= 0x7FF) {
					// 2 Byte Unicode
					buf[write++] = (byte) (c >> 6 | 0xc0);
					buf[write++] = (byte) (c & 0x3f | 0x80);
				} else { // 3 Byte Unicode
					buf[write++] = (byte) (c >> 12 | 0xe0);
					buf[write++] = (byte) ((c >> 6) & 0x3f | 0x80);
					buf[write++] = (byte) (c & 0x3f | 0x80);
				}
			}
			return write - offset;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nq.f(" + ')');
		}
	}
}
