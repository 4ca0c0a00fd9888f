/*
 * Holds a native handle on behalf of a BufferPool, which registers the instance at construction.
 * The Lifecycle2 callbacks release the handle at once with IUnknown.Release and unregister from
 * the pool. freeHandle, its same-bodied variants and finalize instead pass the handle to the
 * pool's release queue and keep the registration. Each path zeroes the handle, so repeating a
 * release does nothing.
 */
package unnamed;

import jagdx.IUnknown;

public abstract class RenderResource implements Lifecycle2 {
  final BrushStyle format;
  final Pen      descriptor;
  long            handle = 0L;
  final BufferPool     owner;
  boolean          pooled;

   void freeHandle() {
      if (this.handle != 0L) {
         // Defers the release to the owner; zeroing next keeps the same handle from being queued
         // twice.
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }

   void evictHandle() {
      this.freeHandle();
   }

   public void onKey(MessageData message) {
   }

   @Override
   public void onPause() {
      if (this.handle != 0L) {
         // Released at once instead of queued, and the pool then stops tracking this resource.
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.owner.unregister(this);
   }

   void purgeHandle() {
      this.freeHandle();
   }

   @Override
   protected void finalize() {
      // Garbage collection only queues the handle, leaving the actual release to the pool.
      this.freeHandle();
   }

   @Override
   public void onCreate() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.owner.unregister(this);
   }

   @Override
   public void onResume() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.owner.unregister(this);
   }

   void queueFreeHandle() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }

   void evictHandleAlt() {
      this.freeHandle();
   }

   long getHandle() {
      return this.handle;
   }

   public void onEvent(MessageData message) {
   }

   RenderResource(BufferPool owner, Pen descriptor, BrushStyle format, boolean pooled, int ignored) {
      this.owner = owner;
      this.descriptor = descriptor;
      this.format = format;
      this.pooled = pooled;
      // Registered last, once all fields are set; within this class only the lifecycle callbacks
      // unregister it.
      this.owner.register(this);
   }

   long getHandleAlt() {
      return this.handle;
   }

   long getHandleOther() {
      return this.handle;
   }

   long getHandleThird() {
      return this.handle;
   }

   void freeHandleLater() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }

   public void onMessage(MessageData message) {
   }

   void freeHandleDeferred() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }
   }

   void freeHandleQueued() {
      if (this.handle != 0L) {
         this.owner.queueRelease(this.handle);
         this.handle = 0L;
      }

   }
}
