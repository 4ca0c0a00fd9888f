package unnamed;

import java.awt.Rectangle;

public class Widget {

	public static final int FLAG_2048 = 1 << 11;
	public static final int FLAG_4 = 1 << 2;
	public static final int FLAG_2 = 1 << 1;
	public static final int FLAG_32 = 1 << 5;
	public static final int FLAG_4096 = 1 << 12;
	public static final int FLAG_256 = 1 << 8;
	public static final int FLAG_512 = 1 << 9;
	public static final int FLAG_16 = 1 << 4;
	public static final int FLAG_8192 = 1 << 13;
	public static final int FLAG_64 = 1 << 6;
	public static final int FLAG_16384 = 1 << 14;
	public static final int FLAG_32768 = 1 << 15;

	protected int parentUIDcopy;
	protected int parentUIDB;
	protected int parentUIDA;
	protected int parentUID;
	protected int parentUIDT;
	protected int parentUIDY;
	protected int parentUIDOriginal;

	protected int uid;

	/*
	 * The entry form of this class, as ModelLoader (AppletUtil.hostCache) loads it from its two
	 * archives: a named, optionally searchable list of ints. Own file format (opcode loop, as the
	 * other definition decoders): 1 name, 2 searchable, 3 value list (count byte, then ints),
	 * 4 uid, 5 columns (count byte, then per column a type byte, a row count byte and the
	 * rows' ints); 0 ends the file.
	 */

	/** The loader this entry came from. */
	ModelLoader loader;

	String name;

	/** Whether a by-name search (ObjectCache.filterByName) may list this entry. */
	public boolean searchable;

	/** The entry's ints; items is the same list. */
	public int[] values;

	public int[] items;

	void decode(ByteReader buffer, int guard) {
		try {
			for (int opcode = buffer.readUnsignedByte((byte) -39); opcode != 0; opcode = buffer.readUnsignedByte((byte) -39)) {
				if (opcode == 1) {
					this.name = buffer.readString(-26601221);
				} else if (opcode == 2) {
					this.searchable = true;
				} else if (opcode == 3) {
					int count = buffer.readUnsignedByte((byte) -39);
					this.values = new int[count];
					for (int i = 0; i < count; ++i) {
						this.values[i] = buffer.readIntSigned((byte) 0);
					}
					this.items = this.values;
				} else if (opcode == 4) {
					this.uid = buffer.readIntSigned((byte) 0) * 1669401145;
				} else if (opcode == 5) {
					int count = buffer.readUnsignedByte((byte) -39);
					this.columns = new TableColumn[count];
					for (int column = 0; column < count; ++column) {
						int type = buffer.readUnsignedByte((byte) -39);
						int[] rows = new int[buffer.readUnsignedByte((byte) -39)];
						for (int row = 0; row < rows.length; ++row) {
							rows[row] = buffer.readIntSigned((byte) 0);
						}
						this.columns[column] = new TableColumn(type, rows);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Widget.decode(" + ')');
		}
	}

	/** The entry's table columns; null when the file gave none. */
	TableColumn[] columns;

	/** The column at index; an index the entry does not have throws. */
	public TableColumn find(int column, int guard) {
		return this.columns[column];
	}

	/** The int in one row of one column. */
	public int getValue(int column, int row, int guard) {
		return this.columns[column].rows[row];
	}

	/**
	 * Writes the values of a request on this entry (ScriptState.request, whose packets put the
	 * entry's id first): one big-endian int per column of the entry, in column order, values[i] for
	 * column i (own format: the code gives none; the receiver knows the columns from the id). An
	 * entry without columns writes nothing.
	 */
	public void encode(ByteReader buffer, int[] values, int guard) {
		try {
			if (this.columns == null) {
				return;
			}
			for (int i = 0; i < this.columns.length; ++i) {
				buffer.writeInt(values[i], guard);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Widget.encode(" + ')');
		}
	}

	/** Entries of the external archive (ids from 32768) are searchable only when they carry a name. */
	void postDecode(byte guard) {
		if (this.name == null) {
			this.searchable = false;
		}
	}

	/** The entry's name; "null" when the file gave none. */
	public String getName(byte guard) {
		return this.name == null ? "null" : this.name;
	}

	public static int ActivationCount;

	public int getUid() {

		return uid * 633062409;
	}

	public int getUidSafe(byte guard) {
		try {
			return this.uid * 633062409;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.d(").append(')').toString());
		}
	}

	Widget() {
		try {
			parentUID = -266605199;
			parentUIDB = 96511395;
			parentUIDA = -247086629;
			parentUIDcopy = 1029208445;
			parentUIDT = -494250185;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.<init>(").append(')').toString());
		}
	}

	public int getUidValue() {
		return uid * 633062409;
	}

	public int getUidCopy() {
		return uid * 633062409;
	}


	static final void markOverlappingRects(int x, int y, int width, int height, int guard) {
		try {
			for (int rectIndex = 0; rectIndex < client.dirtyRectCount * -479917047; rectIndex++) {
				Rectangle rectangle = client.rectangles[rectIndex];
				if (rectangle.width + rectangle.x > x &&
						rectangle.x < x + width &&
						rectangle.y + rectangle.height > y &&
						rectangle.y < y + height) {
					client.rectangleDirty[rectIndex] = true;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.jm(").append(')').toString());
		}
	}

	static final void updateWidgetLayout(ScriptState state,int guard) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			Flags.restoreState(ref.entity, ref.context, state, 1273779493);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.em(").append(')').toString());
		}
	}

	public static boolean isInFriendList(String name,int guard) {
		try {
			if (null == name) {
				return false;
			}

			for (int i = 0; i < client.friendCount * -1988782395; i++) {

				if (name.equalsIgnoreCase(client.friends[i].name)) {
					return true;
				}
			}
			if (name.equalsIgnoreCase(GameEngine.pool.baseName)) {
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.lj(").append(')').toString());
		}
	}


}
