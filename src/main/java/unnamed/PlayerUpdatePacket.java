package unnamed;

import java.nio.ByteBuffer;

/**
 * A client event queued for the server by Level.queueAction (safe mode chosen, a renderer that
 * failed to start): dispatch writes the event's ActionType2 value as one byte in a
 * ClientPackets.CLIENT_EVENT packet. Also holds sliceBytes, which MapTileLoader cuts its texture
 * layers from the shared volumes with.
 */
public class PlayerUpdatePacket implements Listener {
	final ActionType2 action;

	PlayerUpdatePacket(ActionType2 action) {
		this.action = action;
	}

	@Override
	public void dispatch(int guard) {
		try {
			SpriteBatch packet = Mode2.createScriptBuffer(ClientPackets.CLIENT_EVENT, client.packetWriter.packetContext, (byte) 0);
			packet.buffer.writeByte(this.action.getIndex((byte) 0), (byte) 0);
			client.packetWriter.queue(packet, guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PlayerUpdatePacket.dispatch(" + ')');
		}
	}

	/**
	 * A copy of length bytes from offset of data wrapped by ScriptUtil.wrapBytes (a byte array or
	 * a direct buffer); null for null.
	 */
	static byte[] sliceBytes(Object data, int offset, int length, int guard) {
		try {
			if (data == null) {
				return null;
			}
			byte[] slice = new byte[length];
			if (data instanceof byte[]) {
				System.arraycopy((byte[]) data, offset, slice, 0, length);
			} else if (data instanceof ByteBuffer) {
				ByteBuffer buffer = (ByteBuffer) data;
				buffer.position(offset);
				buffer.get(slice, 0, length);
			} else {
				throw new IllegalArgumentException();
			}
			return slice;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PlayerUpdatePacket.sliceBytes(" + ')');
		}
	}
}
