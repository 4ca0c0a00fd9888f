package unnamed;

/**
 * Holds the shared exponent, modulus.
 */
public final class LoginRsaKey {
	public static java.math.BigInteger exponent;
	public static java.math.BigInteger modulus;

	/*
	 * The public key the login block is encrypted with comes from the settings of the machine
	 * the client runs on: the system properties login.rsa.exponent and login.rsa.modulus, both
	 * in hexadecimal. Without them both stay null and no login block can be encrypted.
	 */
	static {
		String exponentText = System.getProperty("login.rsa.exponent");
		String modulusText = System.getProperty("login.rsa.modulus");
		if (exponentText != null && modulusText != null) {
			exponent = new java.math.BigInteger(exponentText.trim(), 16);
			modulus = new java.math.BigInteger(modulusText.trim(), 16);
		}
	}

	LoginRsaKey() {
	}
}
