package unnamed;

/**
 * The local player's name as the login reply gives it.
 */
public class NameHolder {

	public static String current;

	NameHolder() {
	}
}
