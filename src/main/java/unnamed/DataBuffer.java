/*
 * Describes a block of memory with a byte length for the rendering code: every address accessor
 * returns memory.getAddress() and every offset accessor returns 0, so data starts at the base of
 * the block, while size() and byteCount() both report length. The two replace methods upload new
 * bytes first and then adopt the caller's length.
 */
package unnamed;

import jaclib.memory.Buffer;

public class DataBuffer extends BufferBase implements Sized {
    int length;

    @Override
    public long address() {
        return memory.getAddress();
    }

    @Override
    public long baseAddress() {
        return memory.getAddress();
    }

    @Override
    public int offset() {
        return 0;
    }

    DataBuffer(RenderContext context, int length, Buffer target) {
        super(context, target);
        this.length = length;
    }

    @Override
    public long dataAddress() {
        return memory.getAddress();
    }

    @Override
    public void replaceData(int length, byte[] data, int offset) {
        // The new length comes from the argument, not from data.length, so size() and byteCount()
        // report whatever the caller passes here.
        upload(data, offset);
        this.length = length;
    }

    @Override
    public int baseOffset() {
        return 0;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public int dataOffset() {
        return 0;
    }

    @Override
    public int byteCount() {
        return length;
    }

    @Override
    public long pointer() {
        return memory.getAddress();
    }

    DataBuffer(RenderContext context, int length, byte[] data, int offset) {
        super(context, data, offset);
        this.length = length;
    }

    @Override
   	public int start() {
        return 0;
    }

    @Override
    public void replaceDataAt(int length, byte[] data, int offset) {
        upload(data, offset);
        this.length = length;
    }
}
