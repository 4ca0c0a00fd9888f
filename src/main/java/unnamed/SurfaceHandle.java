/*
 * Wraps one mip level of a Direct3D texture as a surface pointer that is fetched when first
 * needed. The constructor registers the handle with the owner's renderer. getNativePtr and
 * getNativeHandle fetch the surface on first use, with 0 meaning it has not been fetched. There
 * are two ways to release it. reset, unbind, clear, flush, bind and the package methods hand the
 * pointer back through the renderer and stay registered, so a later getter fetches it again.
 * dispose, render and tick call IUnknown.Release directly and remove the handle from the renderer.
 * The size getters read the owner texture.
 */
package unnamed;

import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class SurfaceHandle implements NativeSurface, Stopwatch {
   final DxTexture owner;
   /**
    * 0 means no surface is held.
    */
   long surfaceHandle;
   final int level;

   void releaseQuietly() {
      this.reset();
   }

   @Override
   public void reset() {
      if (this.surfaceHandle != 0L) {
         this.owner.renderer.releaseSurface(this.surfaceHandle);
         this.surfaceHandle = 0L;
      }
   }

   @Override
   public int getWidth() {
      return this.owner.getWidth();
   }

   @Override
   public long getNativePtr() {
      if (this.surfaceHandle == 0L) {
         // Fetches this level's surface from the owner's texture pointer only when none is held,
         // so repeated calls return the same value.
         this.surfaceHandle = IDirect3DTexture.GetSurfaceLevel(this.owner.texturePtr, this.level);
      }

      return this.surfaceHandle;
   }

   @Override
   public void dispose() {
      if (this.surfaceHandle != 0L) {
         IUnknown.Release(this.surfaceHandle);
         this.surfaceHandle = 0L;
      }

      // Unlike reset, this also calls removeResource on the renderer, which the renderer-release
      // methods never do.
      this.owner.renderer.removeResource(this);
   }

   @Override
   public int getRowWidth() {
      return this.owner.getWidth();
   }

   @Override
   protected void finalize() {
      // A handle that is collected while still holding a surface hands it back through the
      // renderer.
      this.reset();
   }

   @Override
   public int getSampleHeight() {
      return this.owner.getHeight();
   }

   @Override
   public int getDepthHeight() {
      return this.owner.getHeight();
   }

   @Override
   public int getHeight() {
      return this.owner.getHeight();
   }

   @Override
   public void unbind() {
      if (this.surfaceHandle != 0L) {
         this.owner.renderer.releaseSurface(this.surfaceHandle);
         this.surfaceHandle = 0L;
      }

   }

   @Override
   public int getHeightAlt() {
      return this.owner.getHeight();
   }

   @Override
   public int getPixelWidth() {
      return this.owner.getWidth();
   }

   @Override
   public int getStride() {
      return this.owner.getWidth();
   }

   @Override
   public void render() {
      if (this.surfaceHandle != 0L) {
         IUnknown.Release(this.surfaceHandle);
         this.surfaceHandle = 0L;
      }

      this.owner.renderer.removeResource(this);
   }

   void disposeDeferred() {
      this.reset();
   }

   @Override
   public void clear() {
      if (this.surfaceHandle != 0L) {
         this.owner.renderer.releaseSurface(this.surfaceHandle);
         this.surfaceHandle = 0L;
      }

   }

   void releaseNow() {
      this.reset();
   }

   @Override
   public long getNativeHandle() {
      if (this.surfaceHandle == 0L) {
         this.surfaceHandle = IDirect3DTexture.GetSurfaceLevel(this.owner.texturePtr, this.level);
      }

      return this.surfaceHandle;
   }

   @Override
   public void tick() {
      if (this.surfaceHandle != 0L) {
         IUnknown.Release(this.surfaceHandle);
         this.surfaceHandle = 0L;
      }

      this.owner.renderer.removeResource(this);
   }

   SurfaceHandle(DxTexture owner, int level) {
      this.level = level;
      this.owner = owner;
      this.owner.renderer.addResource(this);
   }

   @Override
   public void flush() {
      if (this.surfaceHandle != 0L) {
         this.owner.renderer.releaseSurface(this.surfaceHandle);
         this.surfaceHandle = 0L;
      }

   }

   @Override
   public void bind() {
      if (this.surfaceHandle != 0L) {
         this.owner.renderer.releaseSurface(this.surfaceHandle);
         this.surfaceHandle = 0L;
      }

   }
}
