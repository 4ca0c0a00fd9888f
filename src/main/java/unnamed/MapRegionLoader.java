package unnamed;

/**
 * Loads map regions into the scene for the job queue; also holds the client-count fade value
 * read as clientCount * 1514960313.
 */
public class MapRegionLoader {
    static int clientCount;
}
