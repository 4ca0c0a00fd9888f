package unnamed;

/**
 * Holds the shared list.
 */
public final class PrimaryListHolder {
	public static EntryList list;

	PrimaryListHolder() {
	}
}
