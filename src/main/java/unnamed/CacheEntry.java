package unnamed;

/**
 * An entry decoded from one file of a definition group, and the loader of the entity definitions.
 */
public class CacheEntry {
    /** Entity definitions by id, set up with the other definition loaders. */
    static RecordCache entityDefs;

    /** The client code of this entry, 0 when none; read as opcode * 61446051. */
    int opcode;

    CacheEntry() {
    }
}
