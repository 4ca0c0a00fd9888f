/*
 * Declares a type made only of abstract methods, with no fields, no method bodies and a
 * package-private constructor, so every behaviour comes from subclasses in this package. Most
 * methods form a buffer-style group of reads, writes, flags, position, limit, marker and lock
 * queries. The last group describes one frame image through canvas size, frame size, placement
 * offset and per-pixel colour. No call order is fixed here; any rule about which calls must come
 * first belongs to the subclass.
 */
package unnamed;

public abstract class BitBuffer2 {
    public abstract boolean isEmpty();

    public abstract boolean isFull();

    /**
     * writeTriple, writeBlock and writeHeaderTriple share the same three-int shape; this type
     * gives the three arguments no order or meaning beyond their position.
     */
    public abstract void writeTriple(int first, int second, int third);

    public abstract int readInt();

    public abstract void writeByte(int value);

    public abstract int readShort();

    public abstract void clearBuffer();

    public abstract int readUnsignedByte();

    public abstract int peekByte();

    public abstract int readVarInt();

    public abstract int readLong();

    public abstract int readBits();

    public abstract int skipBits();

    public abstract void writeShort(int value);

    public abstract int getCapacity();

    public abstract void flipBuffer();

    public abstract void reset();

    public abstract int getOffset();

    /**
     * readArray, readFlags and readMasks each take a boolean and return an int array; what the
     * flag selects, and whether the array is new, is up to the subclass.
     */
    public abstract int[] readArray(boolean flag);

    public abstract boolean hasRemaining();

    public abstract int readRange(int first, int second);

    public abstract int writeRange(int first, int second);

    public abstract int getLimit();

    public abstract void rewind();

    public abstract int readFloat();

    public abstract int mark();

    public abstract void setLimit(int limit);

    public abstract int readChar();

    public abstract int readBoolean();

    public abstract void writeChar(int value);

    public abstract int readDouble();

    public abstract void writeDouble(int value);

    public abstract int nextIndex();

    public abstract int previousIndex();

    public abstract int bytesRemaining();

    public abstract int readString();

    public abstract int readHeader();

    public abstract int readFooter();

    public abstract void writeHeader(int value);

    public abstract void writeFooter(int value);

    public abstract void writeAt(int value);

    public abstract int getPosition();

    public abstract void seekTo(int position);

    public abstract void skipTo(int position);

    public abstract int getMarker();

    public abstract void setMarker(int marker);

    public abstract void writeLength(int length);

    public abstract void writeFlag(int flag);

    public abstract void clearFlags();

    public abstract boolean isLocked();

    public abstract void lock();

    public abstract void unlock();

    public abstract void writeMask(int mask);

    public abstract void sync();

    public abstract void flush();

    public abstract void commit();

    public abstract void discard();

    public abstract int[] readFlags(boolean flag);

    public abstract int readByteValue();

    public abstract void writeBlock(int first, int second, int third);

    public abstract void writeTail(int value);

    public abstract int[] readMasks(boolean flag);

    public abstract boolean isReady();

    /**
     * Package-private and empty: the type holds no state to set up, and classes outside this
     * package cannot extend it.
     */
    BitBuffer2() {
    }

    public abstract boolean isClosed();

    public abstract int getVersion();

    public abstract int getSize();

    public abstract void writeHeaderTriple(int first, int second, int third);

    public abstract void close();

    /** Canvas size of the sprite the frame belongs to. */
    public abstract int getMaxWidth();

    public abstract int getMaxHeight();

    /** Size of the frame itself. */
    public abstract int getWidth();

    public abstract int getHeight();

    /** Where the frame sits on the canvas. */
    public abstract int getOffsetX();

    public abstract int getOffsetY();

    /** Colour of a pixel of the frame; 0 where it is transparent. */
    public abstract int getPixel(int x, int y);
}
