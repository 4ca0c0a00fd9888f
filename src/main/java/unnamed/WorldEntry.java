package unnamed;

/**
 * One display mode the screen offers: size, colour depth and refresh rate. Int fields are kept
 * multiplied by constants. Also holds the archive of world data.
 */
public class WorldEntry {
    static Archive dataArchive;

    public int width;
    public int height;
    public int depth;
    public int refreshRate;

    /**
     * A step of the renderer switch's clear (SessionUtil.clearSession): same as
     * LandscapeDecoder.releaseSceneResource, which closes the second context (CharsetTable.instance),
     * the last renderer release routine nothing called (see Actor2.clearState). The flag, false at the
     * one call, is not read.
     */
    static void resetWorld(boolean flag, int guard) {
        LandscapeDecoder.releaseSceneResource(guard);
    }
}
