package unnamed;

/**
 * Turns a name into the long key SlotTable files its named entries under.
 */
public interface NameHasher {

	long hash(String name, int guard);
}
