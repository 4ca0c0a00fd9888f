/*
 * Wraps one OpenGL buffer for a Context. When the context reports no buffer-object support, it
 * uses a native heap buffer instead. glBufferName holds the state: -1 until a name is assigned, 0
 * for the heap fallback, and a positive GL name otherwise. A caller sizes the buffer with
 * reallocate, then copies data in through the set methods, which either upload with
 * glBufferSubDataARBa or copy into mappedData. The get, fetch and peek methods map the bound
 * buffer, and reset, flush or clear unmaps it. Release hands a positive name back to the owner and
 * returns the object to the -1 state.
 */
package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public abstract class GlBuffer implements PackedGrid {
    /**
     * Supplies the vboSupported flag, the heap allocator, releaseBuffer and the allocatedBytes
     * tally that each growth adds to.
     */
    final Context owner;
    final int target;
    /**
     * Bytes reserved by the last growth. size may be smaller, and release puts capacity back to 0
     * so the next reallocate allocates again.
     */
    int capacity;
    int size;

    final boolean dynamic;
    int glBufferName = -1;
    NativeHeapBuffer mappedData;

    /**
     * Scratch array for glGenBuffersARB, shared by every instance; the generated name is copied
     * out right after the call.
     */
    static final int[] nameBuffer = new int[1];
    static final int ARRAY_BUFFER = 34962;
    static final int ELEMENT_ARRAY_BUFFER = 34963;

    GlBuffer(Context context, int bufferType, boolean isDynamic) {
        this.owner = context;
        this.target = bufferType;
        this.dynamic = isDynamic;
    }

    /**
     * Binds only when buffer objects are supported; in the fallback nothing is bound.
     */
    void bindIfEnabled() {
        if (owner.vboSupported)
            OpenGL.glBindBufferARB(target, glBufferName);
    }

    @Override
    public void reset() {
        OpenGL.glUnmapBufferARB(target);
    }

    /**
     * Generates a name on the first call only and leaves it bound to target. Later calls return at
     * once because the name is no longer -1.
     */
    void ensureGlBuffer() {
        if (glBufferName >= 0)
            return;
        if (owner.vboSupported) {
            OpenGL.glGenBuffersARB(1, nameBuffer, 0);
            glBufferName = nameBuffer[0];
            OpenGL.glBindBufferARB(target, glBufferName);
        } else
            glBufferName = 0;
    }

    /**
     * Same body as ensureGlBuffer.
     */
    void ensureGlHandle() {
        if (glBufferName >= 0)
            return;
        if (owner.vboSupported) {
            OpenGL.glGenBuffersARB(1, nameBuffer, 0);
            glBufferName = nameBuffer[0];
            OpenGL.glBindBufferARB(target, glBufferName);
        } else
            glBufferName = 0;
    }

    void ensureGlName() {
        if (glBufferName >= 0)
            return;
        // Without buffer objects, name 0 marks a native heap buffer instead.
        if (owner.vboSupported) {
            OpenGL.glGenBuffersARB(1, nameBuffer, 0);
            glBufferName = nameBuffer[0];
            OpenGL.glBindBufferARB(target, glBufferName);
        } else
            glBufferName = 0;
    }

    @Override
    public void flush() {
        OpenGL.glUnmapBufferARB(target);
    }

    /**
     * Only a positive name is returned to owner, together with the current size. The heap fallback
     * (0) and an unassigned buffer (-1) are left unchanged.
     */
    void onPause() {
        if (glBufferName > 0) {
            owner.releaseBuffer(glBufferName, size);
            glBufferName = -1;
            capacity = 0;
        }
    }

    /**
     * Runs the release path, then Object.finalize.
     */
    void releaseSafe() throws Throwable {
        onPause();
        super.finalize();
    }

    void onCreate() {
        if (glBufferName > 0) {
            owner.releaseBuffer(glBufferName, size);
            glBufferName = -1;
            capacity = 0;
        }
    }

    void releaseQuietly() throws Throwable {
        onPause();
        super.finalize();
    }

    void onResume() {
        if (glBufferName > 0) {
            owner.releaseBuffer(glBufferName, size);
            glBufferName = -1;
            capacity = 0;
        }
    }

    void releaseAndFinalize() throws Throwable {
        onPause();
        super.finalize();
    }

    @Override
    protected void finalize() throws Throwable {
        onPause();
        super.finalize();
    }

    /**
     * Gives mappedData.f() only in the heap fallback; with a GL name, or with none assigned yet,
     * it returns 0.
     */
    long heapAddress() {
        return glBufferName == 0 ? mappedData.f() : 0L;
    }

    /**
     * Grows only. With capacity 100, a request for 60 just sets size to 60, while 150 reserves 150
     * bytes and adds 50 to owner.allocatedBytes. Uploading a null source gives fresh storage, so
     * earlier GL contents are not kept; the heap path replaces mappedData with a new allocation.
     */
    void reallocate(int newSize) {
        if (newSize > capacity) {
            ensureGlName();
            if (glBufferName > 0) {
                OpenGL.glBindBufferARB(target, glBufferName);
                // 35040 = stream draw, 35044 = static draw
                OpenGL.glBufferDataARBub(target, newSize, null, 0, dynamic ? 35040 : 35044);
                owner.allocatedBytes = owner.allocatedBytes + (newSize - capacity);
            } else
                mappedData = owner.allocateHeap(newSize, false);
            capacity = newSize;
        }
        size = newSize;
    }

    void bindIfActive() {
        if (owner.vboSupported)
            OpenGL.glBindBufferARB(target, glBufferName);
    }

    /**
     * Binds, maps with access 35001 (write-only in the ARB enum set) and returns the mapped
     * address plus offset. length is not used, and the mapping stays in place until one of the
     * unmap calls.
     */
    @Override
    public long getValue(int offset, int length) {
        OpenGL.glBindBufferARB(target, glBufferName);
        return offset + OpenGL.glMapBufferARB(target, 35001);
    }


    /**
     * Writes size bytes from pointer at offset regardless of current contents, creating the name
     * first if needed, and always returns true. In the heap fallback it copies into mappedData, so
     * reallocate must have run first.
     */
    @Override
    public boolean setIfAbsent(int offset, int size, long pointer) {
        ensureGlName();
        if (glBufferName > 0) {
            OpenGL.glBindBufferARB(target, glBufferName);
            OpenGL.glBufferSubDataARBa(target, offset, size, pointer);
        } else {
            mappedData.f.copy(mappedData.f() + offset, pointer, size);
        }
        return true;
    }

    @Override
    public void clear() {
        OpenGL.glUnmapBufferARB(target);
    }

    /**
     * Same body as setIfAbsent.
     */
    @Override
    public boolean setValue(int offset, int size, long pointer) {
        ensureGlName();
        if (glBufferName > 0) {
            OpenGL.glBindBufferARB(target, glBufferName);
            OpenGL.glBufferSubDataARBa(target, offset, size, pointer);
        }

        else {
            mappedData.f.copy(mappedData.f() + offset, pointer, size);
        }

        return true;
    }

    @Override
    public boolean setIfChanged(int offset, int size, long pointer) {
        ensureGlName();
        if (glBufferName > 0) {
            OpenGL.glBindBufferARB(target, glBufferName);
            OpenGL.glBufferSubDataARBa(target, offset, size, pointer);
        } else {
            mappedData.f.copy(mappedData.f() + offset, pointer, size);
        }
        return true;
    }

    @Override
    public long fetchValue(int offset, int length) {
        OpenGL.glBindBufferARB(target, glBufferName);
        return offset + OpenGL.glMapBufferARB(target, 35001);
    }

    long cpuAddress() {
        return glBufferName == 0 ? mappedData.f() : 0L;
    }

    /**
     * getWidth, getHeight and getDepth all report size, the byte length set by the last
     * reallocate.
     */
    @Override
    public int getHeight() {
        return size;
    }

    long baseAddress() {
        return glBufferName == 0 ? mappedData.f() : 0L;
    }

    @Override
    public boolean setIfEmpty(int offset, int size, long pointer) {
        ensureGlName();
        if (glBufferName > 0) {
            OpenGL.glBindBufferARB(target, glBufferName);
            OpenGL.glBufferSubDataARBa(target, offset, size, pointer);
        } else {
            mappedData.f.copy(mappedData.f() + offset, pointer, size);
        }
        return true;
    }

    @Override
    public int getWidth() {
        return size;
    }

    void bindIfAvailable() {
        if (owner.vboSupported) {
            OpenGL.glBindBufferARB(target, glBufferName);
        }
    }

    long nativeAddress() {
        return glBufferName == 0 ? mappedData.f() : 0L;
    }

    @Override
    public boolean trySetValue(int offset, int size, long pointer) {
        ensureGlName();
        if (glBufferName > 0) {
            OpenGL.glBindBufferARB(target, glBufferName);
            OpenGL.glBufferSubDataARBa(target, offset, size, pointer);
        }
        else {
            mappedData.f.copy(mappedData.f() + offset, pointer, size);
        }
        return true;
    }

    /**
     * Same body as reallocate.
     */
    void reallocateBuffer(int newSize) {
        if (newSize > capacity) {
            ensureGlName();
            if (glBufferName > 0) {
                OpenGL.glBindBufferARB(target, glBufferName);
                OpenGL.glBufferDataARBub(target, newSize, null, 0, dynamic ? 35040 : 35044);
                owner.allocatedBytes = owner.allocatedBytes + (newSize - capacity);
            } else
                mappedData = owner.allocateHeap(newSize, false);
            capacity = newSize;
        }
        size = newSize;
    }

    @Override
    public int getDepth() {
        return size;
    }


    @Override
    public long peekValue(int offset, int length) {
        OpenGL.glBindBufferARB(target, glBufferName);
        return offset + OpenGL.glMapBufferARB(target, 35001);
    }

    void bindIfSupported() {
        if (owner.vboSupported)
            OpenGL.glBindBufferARB(target, glBufferName);
    }
}
