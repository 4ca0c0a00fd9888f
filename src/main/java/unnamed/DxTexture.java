package unnamed;

/**
 * A two-dimensional texture on the Direct3D back end: the IDirect3DTexture held in texturePtr,
 * made on renderer, and the size of its top level. SurfaceHandle fetches the surfaces of its mip
 * levels from it.
 */
public class DxTexture {
   BufferPool renderer;
   /** The IDirect3DTexture; 0 while there is none. */
   long texturePtr;
   int width;
   int height;

   int getWidth() {
      return this.width;
   }

   int getHeight() {
      return this.height;
   }
}
