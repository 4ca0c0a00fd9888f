package unnamed;

/**
 * How a login attempt ends. The server's reply byte is looked up among the results that carry a
 * code (Dispatcher.lookup over ProgramBlock.getDirections); the others
 * are the client's own states. The reply 2 accepts the login. The codes of RESULT_1 to RESULT_10
 * are taken to be the reply bytes 1 to 10.
 */
public final class LoginResult implements IntSource {
	public static final LoginResult RESULT_1 = new LoginResult(1);
	public static final LoginResult RESULT_2 = new LoginResult(2);
	public static final LoginResult RESULT_3 = new LoginResult(3);
	public static final LoginResult RESULT_4 = new LoginResult(4);
	public static final LoginResult RESULT_5 = new LoginResult(5);
	public static final LoginResult RESULT_6 = new LoginResult(6);
	public static final LoginResult RESULT_7 = new LoginResult(7);
	public static final LoginResult RESULT_8 = new LoginResult(8);
	public static final LoginResult RESULT_9 = new LoginResult(9);
	public static final LoginResult RESULT_10 = new LoginResult(10);
	/** The server accepted the login. */
	public static final LoginResult SUCCESS = RESULT_2;
	/** The connection failed after its retries. */
	public static final LoginResult FAILED = new LoginResult(-1);
	/** An attempt is under way. */
	public static final LoginResult PENDING = new LoginResult(-1);
	/** No attempt was made. */
	public static final LoginResult NONE = new LoginResult(-1);
	public static final LoginResult INITIAL = new LoginResult(-1);
	public static final LoginResult DEFAULT = new LoginResult(-1);

	/** The reply byte, or -1 for the client's own states. */
	final int code;

	LoginResult(int code) {
		this.code = code;
	}

	public int getKey(byte guard) {
		return code;
	}

	/** Same as writeString (the private message text of PacketSender.sendNamedPacket). */
	static void writeText(BitBuffer buffer, String text, int guard) {
		writeString(buffer, text, guard);
	}

	/**
	 * Writes text the way the string readers unpack it (SoundTone's packed-string reader): its
	 * byte count as a smart, then its Windows-1252 bytes packed with the loaded Huffman table.
	 */
	static void writeString(BitBuffer buffer, String text, int guard) {
		try {
			byte[] bytes = CacheManager.encodeCp1252(text, (byte) 0);
			buffer.putSmart(bytes.length, guard);
			int written = ReadUtils.fileStore.encode(bytes, 0, bytes.length, buffer.data, buffer.position * 1474630517, guard);
			buffer.position += written * -956111651;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LoginResult.writeString(" + ')');
		}
	}
}
