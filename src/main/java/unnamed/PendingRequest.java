package unnamed;

/**
 * Where a world is reached: its host name, its id and the two ports derived from the id. Each
 * int is stored scaled: id reads as id * -1799374575, key as key * 706250603 and tag as
 * tag * -873446975.
 */
public class PendingRequest {
	/** The metrics of the font in file fileId of group groupId of a font archive, or null while it is missing. */
	public static TextMeasurer openStream(Archive archive, int groupId, int fileId, int guard) {
		try {
			byte[] data = archive.getFileData(groupId, fileId, 0);
			return data == null ? null : new TextMeasurer(data);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PendingRequest.openStream(" + ')');
		}
	}


	public String name;
	public int id;
	public int key;
	public int tag;

	public PendingRequest() {
	}

	/**
	 * The display option (GameState.inventoryState) that a renderer switch hands to a back end able to
	 * apply it (ToggleState4.reconnectSession, GfxContext.hasCapability). No back end of this code reads
	 * such an option, so the value is only kept.
	 */
	static boolean optionEnabled;

	/** Keeps the display option for the new back end (see optionEnabled). */
	static void applyOption(boolean enabled, byte guard) {
		try {
			optionEnabled = enabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PendingRequest.applyOption(" + ')');
		}
	}

	/** Whether other is the same world: the same host name and the same two ports. */
	public boolean isSameAs(PendingRequest other, byte guard) {
		try {
			return other != null && (this.name == null ? other.name == null : this.name.equals(other.name)) && this.key == other.key && this.tag == other.tag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PendingRequest.isSameAs(" + ')');
		}
	}

	/** A socket opened to the host name on the game port (the login and lobby connections start from it). */
	public java.net.Socket getAddress(int unused) throws java.io.IOException {
		java.net.Socket socket = new java.net.Socket(this.name, this.getPort(unused));
		socket.setTcpNoDelay(true);
		return socket;
	}

	/** The port the game connection is opened on. */
	public int getPort(int unused) {
		return this.key * 706250603;
	}

	/**
	 * Swaps the two ports, so the next attempt goes to the other one; a failed login retries
	 * this way.
	 */
	public void rotatePort(byte unused) {
		int first = this.key * 706250603;
		int second = this.tag * -873446975;
		this.key = second * -1799066301;
		this.tag = first * 1553387073;
	}
}
