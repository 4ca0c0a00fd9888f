/*
 * Declares what a graphics context asks of a texture source: whether a texture id is ready for a
 * clip region, scale, size and horizontal flip, and that texture's pixels at that scale and size,
 * as int (ARGB) or float arrays. Several methods take the same arguments under different names.
 * Only reset(int) has a body, and it forwards to release, so an implementer must write every other
 * method, including the no-argument reset.
 */
package unnamed;

/**
 * Where a graphics context takes texture pixels from: readiness checks and the pixels of a texture
 * id at a brightness and size, as ints (ARGB) or floats.
 */
public interface ModelSource {
    void dispose();
    int[] getIntPixels(int id, float scale, int oldW, int newW, boolean flipH, short unused);
    void release(int i);
    int[] getPixelsAlt(int id, float scale, int w, int h, boolean flipH);
    int[] getPixelsDefault(int id, float scale, int oldW, int newW, boolean flipH, int unused);
    int[] getPixelsAlt2(int spriteIndex, float scaleFactor, int oldW, int newW, boolean flipH);
    boolean isAvailable(int id, ClipRegion clip, float scaleFactor, int oldW, int newW, boolean flipH);
    boolean isReadyAlt(int id, ClipRegion clip, float scaleFactor, int oldW, int newW, boolean flipH);
    void reset();
    /**
     * Hands its argument to release unchanged, so a class that overrides release also changes what
     * this overload does; the no-argument reset above is a separate abstract method.
     */
    default void reset(int guard) {
        release(guard);
    }
    boolean isLoaded(int spriteId, ClipRegion clip, float scaleFactor, int oldW, int newW, boolean flipH);
    boolean isLoadedChecked(int spriteId, ClipRegion clip, float scaleFactor, int oldW, int newW, boolean flipH, int unused);
    void flush();
    float[] getFloatPixels(int spriteId, float scaleFactor, int size, int i1, boolean flipH, int unused);
    void close();
    void clearState();
    int[] getPixelsB(int id, float scale, int oldW, int newW, boolean flipH);
    float[] getFloatPixelsAlt(int id, float scale, int oldW, int newW, boolean flipH);
    int[] getPixelsC(int id, float scale, int oldW, int newW, boolean flipH);
    boolean isAvailableAlt(int spriteIndex, ClipRegion region, float scaleFactor, int oldW, int newW, boolean flipH);
    float[] getFloatPixelsB(int spriteIndex, float scale, int oldW, int newW, boolean flipH);
}
