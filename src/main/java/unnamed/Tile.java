package unnamed;

public abstract class Tile extends LinkedNode {
	/**
	 * All three mode checks accept exactly 0, 1 and 2. Anything else, including negatives, is
	 * rejected.
	 */
	public static boolean isSupportedMode(int mode) {
		return mode == 0 || 1 == mode || 2 == mode;
	}
	
	public static boolean isReadableMode(int i) {
		return i == 0 || 1 == i || 2 == i;
	}
	
	public static boolean isWritableMode(int i) {
		return i == 0 || 1 == i || 2 == i;
	}

	/**
	 * State codes run from -1 to 6. STATE_NONE is the only negative one.
	 */
	public static final int STATE_NONE = -1;
	public static final int STATE_IDLE = 0;
	static final int STATE_RUNNING = 1;
	public static final int STATE_PAUSED = 2;
	static final int STATE_STOPPED = 3;
	static final int STATE_CLOSED = 4;
	static final int STATE_ERROR = 5;
	public static final int STATE_DONE = 6;

	/**
	 * A package-private constructor, so subclasses must live in this package.
	 */
	Tile() {
	}
	
	public abstract int getIndex(byte dummy);

	public abstract int getOffset();

	public abstract void setMode(int i);

	public abstract int getWidth();

	public abstract long getLength();

	public abstract int getHeight();

	public abstract int getStatus(int i);

	public abstract void open();

	public abstract int getValueAt(int i);

	public abstract long getTimestamp(byte dummy);

	public abstract void close();

	public abstract long getTotal();

	public abstract int getCount();

	public abstract long getSize();

	public abstract int getLevel(byte i);

	/** Same as setMode: gives the event back to its pool (LinkedNode.sendOrQueue drops it so). */
	public void reset(int guard) {
		this.setMode(guard);
	}

	/**
	 * Same as unlinkGuarded (the guard 65280 every unlink passes): DeltaEncoder.encodeChanges takes
	 * each event out of its list before encoding it and giving it back with setMode.
	 */
	public void applyMask(int guard) {
		this.unlinkGuarded(guard);
	}

	// The names SelectionTracker reads an event by.

	/** The x of the event (see getStatus). */
	public int getX(int guard) {
		return this.getStatus(guard);
	}

	/** The y of the event (see getValueAt). */
	public int getY(int guard) {
		return this.getValueAt(guard);
	}

	/** The kind of the event, such as the button (see getIndex). */
	public int getKind(byte guard) {
		return this.getIndex(guard);
	}

}
