/*
 * Declares a codec contract whose transfer methods each act on a ByteReader passed in, alongside
 * int queries for length, capacity, checksum and a version computed from one byte.
 */
package unnamed;

public interface BufferCodec {

    void readBody(ByteReader buffer);

    void readFrom(ByteReader buffer, int value);

    int getLength();

    void writeSection(ByteReader buffer);

    int getCapacity();

    int getChecksum();

    void writeTo(ByteReader buffer);

    int getVersion(byte value);

    void writeHeader(ByteReader buffer);

    void readTrailer(ByteReader buffer);

    void writeTrailer(ByteReader buffer);

    void readChunk(ByteReader buffer);

    void writeChunk(ByteReader buffer);

    void writeOffset(ByteReader buffer, int value);
}
