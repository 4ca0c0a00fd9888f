/*
 * Creates a device render target of a fixed width and height at construction and registers it with
 * its BufferPool. Every dimension getter returns one of those two stored values. tick, dispose and
 * render release the native surface immediately and unregister it. reset, bind, unbind, clear and
 * flush, and through reset the finalizer and the evict and purge helpers, hand the surface to the
 * pool's release queue instead and leave it registered.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTarget2 implements NativeSurface {
  final int       height;
  final BrushStyle    format;
  final Pen      descriptor;
  final int       width;
  final BufferPool       owner;
  long            handle;

   @Override
   public void tick() {
      if (this.handle != 0L) {
         // Zeroing right after Release turns later calls to this or any other release method into
         // no-ops, so the surface is never released twice.
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.owner.unregister(this);
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public int getSampleHeight() {
      return this.height;
   }

   @Override
   public long getNativePtr() {
      return this.handle;
   }

   @Override
   public void dispose() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.owner.unregister(this);
   }

   @Override
   public void reset() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   protected void finalize() {
      // Finalization only queues the release, through reset.
      this.reset();
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getRowWidth() {
      return this.width;
   }

   @Override
   public int getPixelWidth() {
      return this.width;
   }

   RenderTarget2(BufferPool owner, Pen descriptor, BrushStyle format, int width, int height, int multisample) {
      this.owner = owner;
      this.width = width;
      this.height = height;
      this.descriptor = descriptor;
      this.format = format;
      // The pool resolves the native pixel format from descriptor and format, and multisample
      // passes straight through as the fifth argument, e.g. 4 gives 0 + 4 = 4. The returned
      // pointer becomes the handle that every release path later tests against zero.
      this.handle = IDirect3DDevice.CreateRenderTarget(this.owner.device, width, height, BufferPool.toNativeFormat(this.descriptor, this.format),  0 + multisample, 0, false);
      // Registration follows creation, so the pool only sees targets whose creation call has
      // returned.
      this.owner.register(this);
   }

   @Override
   public void render() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.owner.unregister(this);
   }

   @Override
   public int getDepthHeight() {
      return this.height;
   }

   @Override
   public void bind() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public void unbind() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public int getHeightAlt() {
      return this.height;
   }

   void evictHandle() {
      this.reset();
   }

   void purgeHandle() {
      this.reset();
   }

   @Override
   public long getNativeHandle() {
      return this.handle;
   }

   @Override
   public void clear() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }

   void releaseOnPurge() {
      this.reset();
   }

   @Override
   public void flush() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public int getStride() {
      return this.width;
   }
}
