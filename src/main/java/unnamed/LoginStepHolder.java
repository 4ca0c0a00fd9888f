package unnamed;

/**
 * Holds the shared current.
 */
public final class LoginStepHolder {
	public static LoginStep current;

	LoginStepHolder() {
	}
}
