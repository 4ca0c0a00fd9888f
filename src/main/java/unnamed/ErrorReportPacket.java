package unnamed;

/**
 * An error report queued for the server by PacketQueue.reportError and NewsLoader.reportError:
 * dispatch writes the report's context id, the message, the code and the description of the
 * error (ErrorReporter.describe) in a ClientPackets.ERROR_REPORT packet whose body starts with a
 * two-byte length.
 */
public class ErrorReportPacket implements Listener {
	/** Longest text written for the message and for the description, so the packet fits the writer's 1700-byte output buffer (PacketWriter.flushOutput). */
	static final int MAX_TEXT = 800;
	final ToggleState4 context;
	final String message;
	final int code;
	final Throwable error;

	ErrorReportPacket(ToggleState4 context, String message, int code, Throwable error) {
		this.context = context;
		this.message = message;
		this.code = code;
		this.error = error;
	}

	static String clip(String text) {
		if (text == null) {
			return "";
		}
		return text.length() > MAX_TEXT ? text.substring(0, MAX_TEXT) : text;
	}

	@Override
	public void dispatch(int guard) {
		try {
			SpriteBatch packet = Mode2.createScriptBuffer(ClientPackets.ERROR_REPORT, client.packetWriter.packetContext, (byte) 0);
			packet.buffer.writeShort(0, guard);
			int start = packet.buffer.position * 1474630517;
			packet.buffer.writeByte(this.context == null ? 0 : this.context.getSerialId((byte) 0), (byte) 0);
			packet.buffer.putCString(clip(this.message), (byte) 0);
			packet.buffer.writeInt(this.code, 0);
			packet.buffer.putCString(this.error == null ? "" : clip(ErrorReporter.describe(this.error)), (byte) 0);
			packet.buffer.putShortAt(packet.buffer.position * 1474630517 - start, 0);
			client.packetWriter.queue(packet, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ErrorReportPacket.dispatch(" + ')');
		}
	}
}
