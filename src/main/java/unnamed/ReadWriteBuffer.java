/*
 * Declares a buffer that copies byte ranges in and out and reports its length, position, capacity,
 * offset, flags and a long key and value.
 */
package unnamed;

public interface ReadWriteBuffer {
    public int getLength();

    public long readLongKey();

    public long readLongValue();

    public int getPosition();

    public int getCapacity();

    public void readBytes(int offset, byte[] buffer, int length);

    public int getFlags();

    public int getOffset();

    public void writeBytes(int offset, byte[] buffer, int length);
}
