package unnamed;

/**
 * Maps one int to another; readScaled also takes a short flag.
 */
public interface ValueReader {

	int readFirst(int value);

	int readScaled(int value, short flag);

	int readSecond(int value);

}
