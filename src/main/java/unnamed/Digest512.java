package unnamed;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;

/**
 * The 512-bit digest that the cache index stores for each entry (Mode.digest compares 64 bytes
 * of it). Its interface takes the data length in bits, as the Whirlpool reference interface
 * does, and the hash is Whirlpool (BouncyCastle's WhirlpoolDigest does the work).
 */
public class Digest512 {

	final WhirlpoolDigest digest = new WhirlpoolDigest();

	/** Starts a new hash. */
	public void reset(int guard) {
		this.digest.reset();
	}

	/** Adds the first bits / 8 bytes of data; callers always give a whole number of bytes. */
	public void update(byte[] data, long bits) {
		this.digest.update(data, 0, (int) (bits >>> 3));
	}

	/** Writes the 64-byte digest at offset of out and starts a new hash. */
	public void finish(byte[] out, int offset, int guard) {
		this.digest.doFinal(out, offset);
	}
}
