package unnamed;

/**
 * Writes the RSA-encrypted block with the random session keys into a login packet.
 */
public final class SessionKeyWriter {

	SessionKeyWriter() {
	}

	/** Returns the four keys written. */
	public static int[] write(SpriteBatch packet, int guard) {
		return LoginController.writeSessionKeys(packet);
	}
}
