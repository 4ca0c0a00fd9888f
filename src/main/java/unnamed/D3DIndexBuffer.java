/*
 * Wraps a Direct3D index buffer held through jagdx handles and owned by a BufferPool. The
 * constructor registers with the pool, reallocate or reallocateBuffer creates the device buffer,
 * and the lock, upload and unlock calls work on that handle, with flush, clear or reset ending a
 * lock. Teardown comes in two kinds: onCreate, onPause and onResume release the handle at once and
 * unregister from the pool, while freeHandle and its copies, finalize among them, pass the handle
 * to the pool's release queue and keep the registration.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

public class D3DIndexBuffer implements Camera {

    /**
     * Supplies the device and takes queued releases; it holds this buffer's registration until an
     * immediate teardown.
     */
    final BufferPool pool;

    /**
     * Index width: SHORT selects the 16-bit format and any other value the 32-bit one, and its
     * bytesPerComponent turns index counts into bytes.
     */
    final BrushStyle usage;

    /**
     * Fixed at construction; it picks the pool type and usage flag at creation and the flag passed
     * to every lock and upload.
     */
    final boolean dynamic;

    /**
     * Bytes asked for by the latest reallocate; getWidth, getHeight and getDepth report this,
     * which can be smaller than allocatedSize.
     */
    int requestedSize;

    /**
     * Bytes of the buffer actually created; a request recreates the buffer only when it exceeds
     * this.
     */
    int allocatedSize;

    /**
     * 0 means no device buffer; every release path checks it and resets it to 0, so a handle is
     * not released twice.
     */
    long bufferHandle = 0L;

    D3DIndexBuffer(BufferPool pool, BrushStyle usage, boolean dynamic) {
        this.pool = pool;
        this.usage = usage;
        this.dynamic = dynamic;
        this.pool.register(this);
    }

    @Override
    public long fetchValue(int offset, int size) {
        // Locks size bytes at offset and returns the mapped address; fetchValue, getValue and
        // peekValue behave the same.
        return IDirect3DIndexBuffer.Lock(this.bufferHandle, offset, size, this.dynamic ? 8192 : 0);
    }

    @Override
    public BrushStyle getSecond() {
        return this.usage;
    }

    @Override
    public BrushStyle getThird() {
        return this.usage;
    }

    @Override
    public long getValue(int offset, int size) {
        return IDirect3DIndexBuffer.Lock(this.bufferHandle, offset, size, this.dynamic ? 8192 : 0);
    }

    @Override
    public long peekValue(int offset, int size) {
        return IDirect3DIndexBuffer.Lock(this.bufferHandle, offset, size, this.dynamic ? 8192 : 0);
    }

    @Override
    public boolean setIfChanged(int offset, int size, long data) {
        // Uploads size bytes from the native address data into the range; the six upload methods
        // are identical.
        return jagdx.m.f(IDirect3DIndexBuffer.Upload(this.bufferHandle, offset, size, this.dynamic ? 8192 : 0, data));
    }

    @Override
    public void flush() {
        // Unlocks the buffer; clear and reset do the same.
        IDirect3DIndexBuffer.Unlock(this.bufferHandle);
    }

    @Override
    public void onCreate() {
        // Releases at once, unlike freeHandle, which queues the release; it also unregisters, so
        // the pool stops tracking this buffer.
        if (this.bufferHandle != 0L) {
            IUnknown.Release(this.bufferHandle);
            this.bufferHandle = 0L;
        }

        this.allocatedSize = 0;
        this.requestedSize = 0;
        this.pool.unregister(this);
    }

    @Override
    public void reallocate(int size) {
        // Size is counted in indices and turned into bytes, and the buffer only grows. If the
        // per-index size comes out as 2, a request for 100 indices allocates 200 bytes; a later
        // request for 50 sets requestedSize to 100 and keeps the 200-byte buffer and its contents.
        this.requestedSize = this.usage.bytesPerComponent * 1561915615 * size;
        if (this.requestedSize > this.allocatedSize) {
            if (this.bufferHandle != 0L) {
                // The old buffer is released before the new one is created, so its contents are
                // not carried over.
                IUnknown.Release(this.bufferHandle);
            }

            int flags = 8;
            int poolType;
            int d3dFormat;
            // Dynamic buffers add the 512 usage flag and use pool type 0; static ones use pool
            // type 1 with only flag 8.
            if (this.dynamic) {
                poolType = 0;
                flags |= 512;
            } else {
                poolType = 1;
            }

            if (this.usage == BrushStyle.SHORT) {
                d3dFormat = 101;
            } else {
                d3dFormat = 102;
            }

            this.bufferHandle = IDirect3DDevice.CreateIndexBuffer(this.pool.device, this.requestedSize, flags, d3dFormat, poolType);
            // Recorded after creation, so the next request is compared against this size.
            this.allocatedSize = this.requestedSize;
        }
    }

    @Override
    public int getHeight() {
        return this.requestedSize;
    }

    /**
     * Deferred release through the pool's queue, with the registration kept; discard,
     * discardHandle and discardBuffer call this, and releaseBuffer and freeBufferHandle repeat its
     * body.
     */
    void freeHandle() {
        if (this.bufferHandle != 0L) {
            this.pool.queueRelease(this.bufferHandle);
            this.bufferHandle = 0L;
        }

        this.allocatedSize = 0;
        this.requestedSize = 0;
    }

    @Override
    protected void finalize() {
        // A collected buffer queues its handle with the pool instead of releasing it directly.
        this.freeHandle();
    }

    @Override
    public void clear() {
        IDirect3DIndexBuffer.Unlock(this.bufferHandle);
    }

    @Override
    public void reset() {
        IDirect3DIndexBuffer.Unlock(this.bufferHandle);
    }

    @Override
    public boolean trySetValue(int offset, int size, long data) {
        return jagdx.m.f(IDirect3DIndexBuffer.Upload(this.bufferHandle, offset, size, this.dynamic ? 8192 : 0, data));
    }

    void discard() {
        this.freeHandle();
    }

    @Override
    public void onPause() {
        if (this.bufferHandle != 0L) {
            IUnknown.Release(this.bufferHandle);
            this.bufferHandle = 0L;
        }

        this.allocatedSize = 0;
        this.requestedSize = 0;
        this.pool.unregister(this);
    }

    @Override
    public BrushStyle getFourth() {
        return this.usage;
    }

    void discardHandle() {
        this.freeHandle();
    }

    void releaseBuffer() {
        if (this.bufferHandle != 0L) {
            this.pool.queueRelease(this.bufferHandle);
            this.bufferHandle = 0L;
        }

        this.allocatedSize = 0;
        this.requestedSize = 0;
    }

    void freeBufferHandle() {
        if (this.bufferHandle != 0L) {
            this.pool.queueRelease(this.bufferHandle);
            this.bufferHandle = 0L;
        }

        this.allocatedSize = 0;
        this.requestedSize = 0;
    }

    void discardBuffer() {
        this.freeHandle();
    }

    @Override
    public void onResume() {
        if (this.bufferHandle != 0L) {
            IUnknown.Release(this.bufferHandle);
            this.bufferHandle = 0L;
        }

        this.allocatedSize = 0;
        this.requestedSize = 0;
        this.pool.unregister(this);
    }

    @Override
    public int getWidth() {
        return this.requestedSize;
    }

    @Override
    public int getDepth() {
        return this.requestedSize;
    }

    @Override
    public boolean setValue(int offset, int size, long data) {
        return jagdx.m.f(IDirect3DIndexBuffer.Upload(this.bufferHandle, offset, size, this.dynamic ? 8192 : 0, data));
    }

    @Override
    public boolean setIfEmpty(int offset, int size, long data) {
        return jagdx.m.f(IDirect3DIndexBuffer.Upload(this.bufferHandle, offset, size, this.dynamic ? 8192 : 0, data));
    }

    @Override
    public boolean setIfAbsent(int offset, int size, long data) {
        return jagdx.m.f(IDirect3DIndexBuffer.Upload(this.bufferHandle, offset, size, this.dynamic ? 8192 : 0, data));
    }

    @Override
    public BrushStyle getFirst() {
        return this.usage;
    }

    @Override
    public void reallocateBuffer(int size) {
        // Same as reallocate; the two must be changed together.
        this.requestedSize = this.usage.bytesPerComponent * 1561915615 * size;
        if (this.requestedSize > this.allocatedSize) {
            if (this.bufferHandle != 0L) {
                IUnknown.Release(this.bufferHandle);
            }

            int flags = 8;
            int d3dPool;
            int format;
            if (this.dynamic) {
                d3dPool = 0;
                flags |= 512;
            } else {
                d3dPool = 1;
            }

            if (this.usage == BrushStyle.SHORT) {
                format = 101; // D3DFMT_INDEX16
            } else {
                format = 102; // D3DFMT_INDEX32
            }

            this.bufferHandle = IDirect3DDevice.CreateIndexBuffer(this.pool.device, this.requestedSize, flags, format, d3dPool);
            this.allocatedSize = this.requestedSize;
        }
    }
}
