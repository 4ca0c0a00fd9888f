package unnamed;

/**
 * The archive the interfaces are loaded from, one group per interface (set by EntityState.init).
 */
public class FileArchive {
    static Archive archive;

    /** Saves the options (FlagSettings.sendRequest); the script op of PixelRenderer.runFlushArchiveOp. */
    static void flush(int guard) {
        FlagSettings.sendRequest(guard);
    }
}
