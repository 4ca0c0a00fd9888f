package unnamed;

/**
 * Holds the sprite set the world list draws with.
 */
public class FieldComparator {
	static FriendUpdate instance;
}
