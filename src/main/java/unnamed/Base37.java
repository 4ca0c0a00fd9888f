package unnamed;

/**
 * The digits of a base-37 name (see InputState.hashName): 0 is the underscore that stands for a
 * space, 1 to 26 the letters a to z and 27 to 36 the digits 0 to 9.
 */
public class Base37 {
	static final char[] table = { '_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
}
