package unnamed;

/**
 * Holds the shared current.
 */
public class LoginType {
	public static LoginType current;
}
