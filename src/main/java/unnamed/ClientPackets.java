package unnamed;

/**
 * Packet types of two senders (ClientConstants.sendSlotLabel, ItemKey.sendChatMessage). The code
 * holds no ids for them, so they take the ids after Opcode.ENTRY_REQUEST (own numbering); both
 * bodies start with a byte length (-1).
 */
public final class ClientPackets {
	public static final PacketType SLOT_UPDATE = new PacketType(231, -1);
	public static final PacketType CHAT_MESSAGE = new PacketType(232, -1);
	/** The single int of PacketQueue.sendValue, sendCounter and sendMarker (IntPacket); own numbering after 237, four bytes. */
	public static final PacketType INT_VALUE = new PacketType(238, 4);
	/** The client event of Level.queueAction (PlayerUpdatePacket): its ActionType2 value in one byte; own numbering after 242. */
	public static final PacketType CLIENT_EVENT = new PacketType(243, 1);
	/** The error report of PacketQueue/NewsLoader.reportError (ErrorReportPacket); own numbering after 243, body led by a two-byte length. */
	public static final PacketType ERROR_REPORT = new PacketType(244, -2);
	/** The position report of PacketQueue.sendPositionUpdate (PositionPacket); own numbering, nine ints. */
	public static final PacketType POSITION_REPORT = new PacketType(245, 36);
	/** The answer to the server's reflection check (PingThread.writeStaticFields); own numbering after 245, two-byte length (up to 255 answers of up to nine bytes, or a string). */
	public static final PacketType REFLECTION_REPLY = new PacketType(246, -2);

	ClientPackets() {
	}
}
