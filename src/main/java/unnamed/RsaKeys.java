package unnamed;

/**
 * Holds the shared exponent, modulus.
 */
public final class RsaKeys {
	public static java.math.BigInteger exponent;
	public static java.math.BigInteger modulus;

	RsaKeys() {
	}
}
