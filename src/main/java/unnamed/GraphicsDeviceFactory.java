/*
 * Builds a graphics context for the canvas: it loads the native library, calls
 * storeString("jagdx") on the platform object, then delegates to BufferPool.createContext. Runtime
 * exceptions pass through unchanged. Any other Throwable becomes a RuntimeException with an empty
 * message and no cause.
 */
package unnamed;

import java.awt.Canvas;

public class GraphicsDeviceFactory {
   GraphicsDeviceFactory() throws Throwable {
      throw new Error();
   }

   public static GfxContext createDevice(Canvas canvas, DefinitionLoader definitions, ModelSource models, Archive archive, int mode) {
      try {
         AbstractRenderer.loadNativeLibrary();
         ScreenBuffer.getPlatform(-2140325693).storeString("jagdx", (byte)-90);
         return BufferPool.createContext(canvas, definitions, models, archive, mode);
      } catch (RuntimeException e) {
         throw e;
      } catch (Throwable e) {
         throw new RuntimeException("");
      }
   }
}
