package unnamed;

/**
 * Mouse state of the game tick: the component dragged over this tick (cleared every tick; nothing
 * sets it again, and the tick's test of it only zeroes client.dragCount, which nothing reads), and
 * the batch encoding of the queued input events.
 */
public class MouseState {
	static EntityState draggedComponent;

	/** Events per batch: the batch length goes in one byte, and an event takes 7 bytes. */
	static final int BATCH_SIZE = 36;

	/**
	 * Writes up to BATCH_SIZE queued input events, oldest first, in the queued-action layout: the
	 * milliseconds since the previous event sent, the position (x in the high half) and the button
	 * shifted up one with the lowest modifier bit. Each event goes back to its pool once written.
	 */
	static void encode(BitBuffer buffer, int unused) {
		try {
			PendingActionQueue queue = EventQueue.sink;
			for (int i = 0; i < BATCH_SIZE; i++) {
				PooledInputEvent event = (PooledInputEvent) queue.pending.poll();
				if (event == null) {
					break;
				}
				buffer.writeShort(queue.clampId(event, 65535, (byte) 0), 1182897999);
				buffer.writeInt(event.getY(0) | event.getX(0) << 16, -465865309);
				buffer.writeByteC(event.getType((byte) 0) << 1 | event.getFlag(0) & 1, 340771808);
				event.markSent(0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MouseState.encode(" + ')');
		}
	}
}
