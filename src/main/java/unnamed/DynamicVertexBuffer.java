/*
 * Wraps one native vertex buffer handle from the jagdx Direct3D bindings, for the BufferPool it
 * registers with on construction. tryPlace, canPlace and hasSlot are identical: each records the
 * requested count and stride, and creates a new native buffer only when the count exceeds
 * capacity. Uploads and locks then act on that handle, and flush, clear and reset all unlock it.
 * onCreate, onPause and onResume release the handle at once and pass this object to
 * owner.returnBuffer. freeBuffer, its aliases and finalize instead hand the handle to
 * owner.releaseNative.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

public class DynamicVertexBuffer implements Interactable {
   final BufferPool owner;
   final boolean dynamic;
   /**
    * Stored as a byte, so a stride above 127 reads back negative from getFormat and the getFlags
    * methods; for example, 128 gives −128.
    */
   byte stride;
   int vertexCount;
   /**
    * Zero means there is no native buffer; each release path sets it back to zero together with
    * capacity and vertexCount.
    */
   long buffer = 0L;
   /**
    * Size the current native buffer was created with, and it only grows. After a request of 100, a
    * request of 80 reuses the buffer, while a request of 120 replaces it.
    */
   int capacity;

   void freeBufferNow() {
      this.freeBuffer();
   }

   void freeBufferLater() {
      if(this.buffer != 0L) {
         this.owner.releaseNative(this.buffer);
         this.buffer = 0L;
         this.capacity = 0;
         this.vertexCount = 0;
      }

   }

   /**
    * Returns false when the device gave back a zero handle; by then the old buffer has already
    * been released.
    */
   @Override
   public boolean tryPlace(int count, int newStride) {
      this.vertexCount = count;
      this.stride = (byte)newStride;
      if(this.vertexCount > this.capacity) {
         // Usage flag 8 is always set. Dynamic buffers add 512 and use pool 0 instead of pool 1;
         // the same dynamic choice selects the 8192 flag in the upload and lock calls.
         int usage = 8;
         int pool;
         if(this.dynamic) {
            pool = 0;
            usage |= 512;
         } else {
            pool = 1;
         }

         // The old buffer is released before the new one is created, so its contents are not
         // carried over; callers must upload again after the buffer grows.
         if(this.buffer != 0L) {
            IUnknown.Release(this.buffer);
         }

         this.buffer = IDirect3DDevice.CreateVertexBuffer(this.owner.device, this.vertexCount, usage, 0, pool);
         this.capacity = this.vertexCount;
      }

      return this.buffer != 0L;
   }

   @Override
   public boolean setIfChanged(int offset, int length, long data) {
      // setIfChanged, setIfEmpty, setValue, setIfAbsent and trySetValue all make this same call,
      // whatever their names suggest.
      return jagdx.m.f(IDirect3DVertexBuffer.Upload(this.buffer, offset, length, this.dynamic?8192:0, data));
   }

   @Override
   public boolean setIfEmpty(int offset, int length, long data) {
      return jagdx.m.f(IDirect3DVertexBuffer.Upload(this.buffer, offset, length, this.dynamic?8192:0, data));
   }

   @Override
   public long peekValue(int offset, int length) {
      // peekValue, getValue and fetchValue are identical and return the pointer Lock gives for the
      // range. Each lock must be paired with flush, clear or reset, which all unlock.
      return IDirect3DVertexBuffer.Lock(this.buffer, offset, length, this.dynamic?8192:0);
   }

   @Override
   public void flush() {
      IDirect3DVertexBuffer.Unlock(this.buffer);
   }

   /**
    * Releases the handle directly through IUnknown.Release, unlike freeBuffer, then passes this
    * object to owner.returnBuffer.
    */
   @Override
   public void onCreate() {
      if(this.buffer != 0L) {
         IUnknown.Release(this.buffer);
         this.buffer = 0L;
      }

      this.capacity = 0;
      this.vertexCount = 0;
      this.owner.returnBuffer(this);
   }

   @Override
   public int getDepth() {
      return this.vertexCount;
   }

   @Override
   public void clear() {
      IDirect3DVertexBuffer.Unlock(this.buffer);
   }

   @Override
   public void onResume() {
      if(this.buffer != 0L) {
         IUnknown.Release(this.buffer);
         this.buffer = 0L;
      }

      this.capacity = 0;
      this.vertexCount = 0;
      this.owner.returnBuffer(this);
   }

   @Override
   public boolean setValue(int offset, int length, long data) {
      return jagdx.m.f(IDirect3DVertexBuffer.Upload(this.buffer, offset, length, this.dynamic?8192:0, data));
   }

   @Override
   public int getHeight() {
      return this.vertexCount;
   }

   @Override
   protected void finalize() {
      this.freeBuffer();
   }

   @Override
   public int getWidth() {
      return this.vertexCount;
   }

   @Override
   public long getValue(int offset, int length) {
      return IDirect3DVertexBuffer.Lock(this.buffer, offset, length, this.dynamic?8192:0);
   }

   @Override
   public long fetchValue(int offset, int length) {
      return IDirect3DVertexBuffer.Lock(this.buffer, offset, length, this.dynamic?8192:0);
   }

   DynamicVertexBuffer(BufferPool owner, boolean dynamic) {
      this.owner = owner;
      this.dynamic = dynamic;
      this.owner.registerBuffer(this);
   }

   int getFlags4() {
      return this.stride;
   }

   void freeNow() {
      this.freeBuffer();
   }

   void dispose() {
      this.freeBuffer();
   }

   int getFlags() {
      return this.stride;
   }

   @Override
   public void onPause() {
      if(this.buffer != 0L) {
         IUnknown.Release(this.buffer);
         this.buffer = 0L;
      }

      this.capacity = 0;
      this.vertexCount = 0;
      this.owner.returnBuffer(this);
   }

   @Override
   public boolean setIfAbsent(int offset, int length, long data) {
      return jagdx.m.f(IDirect3DVertexBuffer.Upload(this.buffer, offset, length, this.dynamic?8192:0, data));
   }

   @Override
   public boolean trySetValue(int offset, int length, long data) {
      return jagdx.m.f(IDirect3DVertexBuffer.Upload(this.buffer, offset, length, this.dynamic?8192:0, data));
   }

   void freeBuffer() {
      if(this.buffer != 0L) {
         this.owner.releaseNative(this.buffer);
         this.buffer = 0L;
         this.capacity = 0;
         this.vertexCount = 0;
      }

   }

   @Override
   public boolean canPlace(int count, int newStride) {
      this.vertexCount = count;
      this.stride = (byte)newStride;
      if(this.vertexCount > this.capacity) {
         int usage = 8;
         int pool;
         if(this.dynamic) {
            pool = 0;
            usage |= 512;
         } else {
            pool = 1;
         }

         if(this.buffer != 0L) {
            IUnknown.Release(this.buffer);
         }

         this.buffer = IDirect3DDevice.CreateVertexBuffer(this.owner.device, this.vertexCount, usage, 0, pool);
         this.capacity = this.vertexCount;
      }

      return this.buffer != 0L;
   }

   int getFlags3() {
      return this.stride;
   }

   int getFlags2() {
      return this.stride;
   }

   @Override
   public boolean hasSlot(int count, int newStride) {
      this.vertexCount = count;
      this.stride = (byte)newStride;
      if(this.vertexCount > this.capacity) {
         int usage = 8;
         int pool;
         if(this.dynamic) {
            pool = 0;
            usage |= 512;
         } else {
            pool = 1;
         }

         if(this.buffer != 0L) {
            IUnknown.Release(this.buffer);
         }

         this.buffer = IDirect3DDevice.CreateVertexBuffer(this.owner.device, this.vertexCount, usage, 0, pool);
         this.capacity = this.vertexCount;
      }

      return this.buffer != 0L;
   }

   int getFormat() {
      return this.stride;
   }

   @Override
   public void reset() {
      IDirect3DVertexBuffer.Unlock(this.buffer);
   }
}
