package unnamed;

/**
 * Makes the packets of the login exchange: no opcode type, a fresh 5000-byte buffer.
 */
public final class LoginPackets {

	LoginPackets() {
	}

	public static SpriteBatch create(int guard) {
		return TaskHandle.createBuffer(guard);
	}
}
