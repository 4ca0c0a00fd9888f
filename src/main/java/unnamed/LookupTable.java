package unnamed;

/**
 * A table of LookupTables, with the two value types its rows hold and its rows by key. No line of
 * the code makes one (LookupTables.get throws).
 */
public class LookupTable {

	int firstType;
	int secondType;

	LookupTable() {
	}

	/** The row of key; none is held. */
	int[] lookup(int key, byte guard) {
		return null;
	}
}
