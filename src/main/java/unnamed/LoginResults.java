package unnamed;

/**
 * The results a login reply byte can give.
 */
public final class LoginResults {

	LoginResults() {
	}

	/** A new array on each call, so a caller may change it; SUCCESS comes first. */
	public static LoginResult[] all(int guard) {
		return new LoginResult[] { LoginResult.SUCCESS, LoginResult.RESULT_1, LoginResult.RESULT_3, LoginResult.RESULT_4, LoginResult.RESULT_5, LoginResult.RESULT_6, LoginResult.RESULT_7, LoginResult.RESULT_8, LoginResult.RESULT_9, LoginResult.RESULT_10 };
	}
}
