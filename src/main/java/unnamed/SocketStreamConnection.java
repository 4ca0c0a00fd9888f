/*
 * Wraps a Socket as a stream: a PipeBuffer reads from its input stream and a RingBufferWriter
 * buffers writes to its output stream, both with the capacity given to the constructor.
 * writeBuffer, writeFully and writeBytes append to the writer, and the byte-array read methods
 * delegate to reader.read. The int-returning reads and the availability checks report from
 * reader.pending and reader.hasAvailable. reset, close, flushBuffer, closeStreams and the methods
 * calling closeStreams tear the connection down. open, discard, resetStreams and writeByte only
 * reset the reader and clear the writer's output.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketStreamConnection extends StreamBase {
    RingBufferWriter writer;
    PipeBuffer reader;
    Socket socket;

    @Override
    public void reset() {
        // The writer is shut down before the socket closes, and the IOException from close is
        // ignored so the reader is still closed afterwards.
        this.writer.shutdown(-670772463);
        try {
            this.socket.close();
        } catch (IOException ignored) {
        }
        this.reader.close((byte) 9);
    }

    @Override
    public void writeBuffer(byte[] data, int offset, int length) throws IOException {
        this.writer.appendRange(data, offset, length, 714584367);
    }

    @Override
    public int readInt(int tag) throws IOException {
        // Returns whatever reader.pending reports rather than decoding bytes from the stream;
        // readUnsignedByte, readShort and readByte do the same.
        return this.reader.pending((byte) -94);
    }

    @Override
    public int readInto(byte[] dst, int offset, int length) throws IOException {
        return this.reader.read(dst, offset, length, -2140476826);
    }

    @Override
    public void writeFully(byte[] data, int offset, int length, int tag) throws IOException {
        this.writer.appendRange(data, offset, length, 782218446);
    }

    @Override
    public int readFully(byte[] dst, int offset, int length, int tag) throws IOException {
        return this.reader.read(dst, offset, length, -2141891471);
    }

    public void resetStreams(int deadline) {
        // The reader is reset before the writer's output is cleared, and the socket stays open,
        // unlike in closeStreams.
        this.reader.reset((byte) 58);
        this.writer.clearOutput((byte) 0);
    }

    @Override
    protected void finalize() {
        // When the collector finalizes the object, the socket and both buffers are shut down
        // through closeStreams.
        this.closeStreams((byte) -83);
    }

    void closeOnError() {
        this.closeStreams((byte) -90);
    }

    void closeSilently() {
        this.closeStreams((byte) -61);
    }

    void closeAndRelease() {
        this.closeStreams((byte) -22);
    }

    @Override
    public void open() {
        this.reader.reset((byte) 65);
        this.writer.clearOutput((byte) 0);
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return this.reader.pending((byte) -35);
    }

    @Override
    public int readShort() throws IOException {
        return this.reader.pending((byte) 9);
    }

    @Override
    public int readByte() throws IOException {
        return this.reader.pending((byte) -37);
    }

    @Override
    public boolean isReady(int count) throws IOException {
        return this.reader.hasAvailable(count, (byte) -108);
    }

    @Override
    public int readPartial(byte[] dst, int offset, int length) throws IOException {
        return this.reader.read(dst, offset, length, -2142177889);
    }

    @Override
    public void close() {
        this.writer.shutdown(-1800989988);
        try {
            this.socket.close();
        } catch (IOException ignored) {
        }
        this.reader.close((byte) 9);
    }

    @Override
    public int readBuffer(byte[] dst, int offset, int length) throws IOException {
        return this.reader.read(dst, offset, length, -2134042552);
    }

    public void closeStreams(byte tag) {
        this.writer.shutdown(-1578309854);
        try {
            this.socket.close();
        } catch (IOException ignored) {
        }
        this.reader.close((byte) 9);
    }

    SocketStreamConnection(Socket socket, int pipeCap) throws IOException {
        this.socket = socket;
        // Blocking reads on the socket's input stream fail with SocketTimeoutException after 30000
        // ms without data. Disabling Nagle's algorithm sends small writes without waiting to
        // coalesce them.
        this.socket.setSoTimeout(30000);
        this.socket.setTcpNoDelay(true);
        // Both options are set before the buffers wrap the socket's streams, and an IOException
        // from any step propagates out of the constructor.
        this.reader = new PipeBuffer(this.socket.getInputStream(), pipeCap);
        this.writer = new RingBufferWriter(this.socket.getOutputStream(), pipeCap);
    }

    @Override
    public void writeBytes(byte[] data, int offset, int length) throws IOException {
        this.writer.appendRange(data, offset, length, -1169856042);
    }

    @Override
    public void flushBuffer() {
        // flushBuffer performs the same full teardown as close.
        this.writer.shutdown(-557978839);
        try {
            this.socket.close();
        } catch (IOException ignored) {
        }
        this.reader.close((byte) 9);
    }

    @Override
    public int readAvailable(byte[] dst, int offset, int length) throws IOException {
        return this.reader.read(dst, offset, length, -2139272757);
    }

    @Override
    public void discard() {
        this.reader.reset((byte) 93);
        this.writer.clearOutput((byte) 0);
    }

    @Override
    public int readChunk(byte[] dst, int offset, int length) throws IOException {
        return this.reader.read(dst, offset, length, -2137582909);
    }

    @Override
    public boolean hasAvailable(int count, byte tag) throws IOException {
        return this.reader.hasAvailable(count, (byte) -5);
    }

    /** Same as closeStreams. */
    @Override
    public void flush(byte tag) {
        this.closeStreams(tag);
    }

    /** Same as resetStreams. */
    @Override
    public void writeByte(int value) {
        this.resetStreams(value);
    }
}
