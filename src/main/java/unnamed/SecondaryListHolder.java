package unnamed;

/**
 * Holds the shared list.
 */
public final class SecondaryListHolder {
	public static EntryList list;

	SecondaryListHolder() {
	}
}
