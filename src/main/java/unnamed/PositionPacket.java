package unnamed;

/**
 * A report queued for the server by PacketQueue.sendPositionUpdate and
 * ConfigReader.sendRequest (both build it from the same nine values): the reported coordinates
 * and entity, the world, the cache connection's failure count and state (CacheUpdater.menuHandler,
 * by the multipliers they are read through), two more values of that connection and one more value.
 * dispatch writes them as nine ints in a ClientPackets.POSITION_REPORT packet.
 */
public class PositionPacket implements Listener {
	final int x;
	final int y;
	final int entityId;
	final int world;
	final int connectionFailures;
	final int connectionState;
	final int buttons;
	final int modifiers;
	final int keyFlags;

	PositionPacket(int x, int y, int entityId, int world, int connectionFailures, int connectionState, int buttons, int modifiers, int keyFlags) {
		this.x = x;
		this.y = y;
		this.entityId = entityId;
		this.world = world;
		this.connectionFailures = connectionFailures;
		this.connectionState = connectionState;
		this.buttons = buttons;
		this.modifiers = modifiers;
		this.keyFlags = keyFlags;
	}

	@Override
	public void dispatch(int guard) {
		try {
			SpriteBatch packet = Mode2.createScriptBuffer(ClientPackets.POSITION_REPORT, client.packetWriter.packetContext, (byte) 0);
			packet.buffer.writeInt(this.x, 0);
			packet.buffer.writeInt(this.y, 0);
			packet.buffer.writeInt(this.entityId, 0);
			packet.buffer.writeInt(this.world, 0);
			packet.buffer.writeInt(this.connectionFailures, 0);
			packet.buffer.writeInt(this.connectionState, 0);
			packet.buffer.writeInt(this.buttons, 0);
			packet.buffer.writeInt(this.modifiers, 0);
			packet.buffer.writeInt(this.keyFlags, 0);
			client.packetWriter.queue(packet, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PositionPacket.dispatch(" + ')');
		}
	}
}
