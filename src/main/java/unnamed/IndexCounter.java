package unnamed;

/**
 * The counter FriendPrinter.allocateIndex hands out indices from, 0 first; read as
 * value * -340176431.
 */
public class IndexCounter {
	static int value;
}
