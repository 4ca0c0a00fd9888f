package unnamed;

/**
 * Queue operations over GfxContext items, some taking an int or byte index.
 */
public interface ItemQueue extends Clickable {

	void reset();

	int mapValue(int index);

	int decodeByte(byte index);

	void encodeByte(byte index);

	void attach(GfxContext context);

	int countOf(byte index);

	void insertAt(GfxContext context, int index);

	void appendTo(GfxContext context, byte index);

	int size();

	int capacity();

	boolean hasIndex(int index);

	int nextIndex();

	void open();

	boolean isFull(int index);

	void close();

	int peek();

	void pop();

	void push(GfxContext context);

	boolean isEmpty();

	boolean isReady();

	void flushBuffer();

	void remove(GfxContext context);

	void contains(GfxContext context);

	boolean isClosed();

	void replace(GfxContext context);

	/** Same as hasIndex: whether the placed location has light sources to attach. */
	default boolean hasLights(int index) {
		return hasIndex(index);
	}

	/** Same as insertAt. */
	default void attachLights(GfxContext context, int index) {
		insertAt(context, index);
	}

	/** Same as appendTo. */
	default void detachLights(GfxContext context, byte index) {
		appendTo(context, index);
	}

	/** Same as decodeByte: the loc type id of the placed location. */
	default int getId(byte index) {
		return decodeByte(index);
	}

	/** Same as countOf: the rotation of the placed location, in the form the decoder stores. */
	default int getConfig(byte index) {
		return countOf(index);
	}

	/** Same as mapValue. */
	default int getType(int index) {
		return mapValue(index);
	}
}
