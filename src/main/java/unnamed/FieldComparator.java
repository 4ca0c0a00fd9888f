package unnamed;

/**
 * Orders two world list entries by a column and an optional second column (see
 * EntryRegistry.compareEntriesPrimary). Also holds the sprite set the world list draws with.
 */
public class FieldComparator {
	static FriendUpdate instance;

	/** Negative, zero or positive as a sorts before, with or after b. */
	static int compare(LabeledSpriteEntry a, LabeledSpriteEntry b, int column, boolean descending, int column2, boolean descending2, int guard) {
		try {
			return EntryRegistry.compareEntriesPrimary(a, b, column, descending, column2, descending2);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FieldComparator.compare(" + ')');
		}
	}
}
