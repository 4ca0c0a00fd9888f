package unnamed;

/**
 * The archive the interfaces are loaded from, one group per interface (set by EntityState.init).
 */
public class FileArchive {
    static Archive archive;
}
