package unnamed;

/**
 * Holds the shared current.
 */
public class LoginExtras {
	public static LoginExtras current;
}
