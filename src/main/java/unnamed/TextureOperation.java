package unnamed;

/**
 * Base of the procedural generators.
 */
public abstract class TextureOperation {
   TextureOperation(int inputCount, boolean monochrome) {
   }
}
