package unnamed;

/**
 * The ninth value of the position report (PositionPacket), which ConfigReader.sendRequest reads as
 * KeyboardState.current.getFlags and PacketQueue.sendPositionUpdate as ConfigTable.current.getId (the
 * same value in the same place of the same report). No line of the code says what sets it, so the
 * flags are a plain field that nothing writes.
 */
public class KeyboardState {

	static final KeyboardState current = new KeyboardState();

	int flags;

	KeyboardState() {
	}

	int getFlags(int guard) {
		return this.flags;
	}

	/** Same as getFlags, under PacketQueue's name. */
	int getId(int guard) {
		return this.getFlags(guard);
	}
}
