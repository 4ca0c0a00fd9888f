/*
 * Four fixed LoginState nodes hold the final values 0 to 3. The class also keeps the static result
 * of the last login attempt, which all callers share.
 */
package unnamed;

public class LoginState extends LinkedNode {
	public static final LoginState STATE_2 = new LoginState(2);

	public static final LoginState STATE_0 = new LoginState(0);

	public static final LoginState STATE_3 = new LoginState(3);

	public static final LoginState STATE_1 = new LoginState(1);

	public final int value;

	/** How the last login attempt ended; null while none has. */
	static LoginResult result;

	LoginState(int value) {
		try {
			this.value = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jo.<init>(" + ')');
		}
	}
}
