package unnamed;

/**
 * One int queued for the server by PacketQueue (sendValue, sendCounter, sendMarker); dispatch
 * writes it as a ClientPackets.INT_VALUE packet.
 */
public class IntPacket implements Listener {
	final int value;

	IntPacket(int value) {
		this.value = value;
	}

	@Override
	public void dispatch(int guard) {
		try {
			SpriteBatch packet = Mode2.createScriptBuffer(ClientPackets.INT_VALUE, client.packetWriter.packetContext, (byte) 0);
			packet.buffer.writeInt(this.value, 0);
			client.packetWriter.queue(packet, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "IntPacket.dispatch(" + ')');
		}
	}
}
