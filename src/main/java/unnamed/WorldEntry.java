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
}
