package unnamed;

/**
 * Where the texture cache takes texture pixels from: whether a texture's pixels are ready in a
 * mode, and the pixels at a brightness and size, as ARGB ints or as RGB floats.
 */
public interface TextureSource {
    boolean isLoaded(int id, TextureMode mode, float brightness, int width, int height, boolean flip, int guard);

    int[] getPixels(int id, float brightness, int width, int height, boolean flip, int guard);

    int[] getAlphaPixels(int id, float brightness, int width, int height, boolean flip, short guard);

    float[] getFloatPixels(int id, float brightness, int width, int height, boolean flip, int guard);
}
