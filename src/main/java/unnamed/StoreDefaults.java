package unnamed;

import java.math.BigInteger;

/**
 * The RSA exponent (indexStore) and modulus (dataStore) that the signature of the master index is
 * checked with (ObjectCache2, ResourceLoader). While either is null the signature block is
 * compared as it stands, without the RSA step.
 */
public class StoreDefaults {
	static BigInteger indexStore;
	static BigInteger dataStore;

	StoreDefaults() throws Throwable {
		throw new Error();
	}
}
