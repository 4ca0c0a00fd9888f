package unnamed;

/**
 * Base of the procedural generators: how many inputs a generator combines and whether it produces
 * a single (grey) channel.
 */
public abstract class TextureOperation {
   final int inputCount;
   final boolean monochrome;

   TextureOperation(int inputCount, boolean monochrome) {
      this.inputCount = inputCount;
      this.monochrome = monochrome;
   }
}
