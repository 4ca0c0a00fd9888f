/*
 * Fixed ActionType2 constants TYPE_0 to TYPE_13 each carry one int, which the three IntSource
 * getters all return in the same way. The static helpers build outgoing packets or run script
 * steps. sendMessage writes a text message packet. runAction pops a widget id from a script stack
 * and sets label text from it. sendActionPacket turns an action number from 1 to 10 into the
 * matching ACTION packet for an entity and a tile position.
 */
package unnamed;

public class ActionType2 implements IntSource {
	static final ActionType2 TYPE_0 = new ActionType2(0);
	static final ActionType2 TYPE_1 = new ActionType2(1);
	static final ActionType2 TYPE_2 = new ActionType2(2);
	public static final ActionType2 TYPE_3 = new ActionType2(3);
	public static final ActionType2 TYPE_4 = new ActionType2(4);
	static final ActionType2 TYPE_5 = new ActionType2(5);
	static final ActionType2 TYPE_6 = new ActionType2(6);
	static final ActionType2 TYPE_7 = new ActionType2(7);
	public static final ActionType2 TYPE_8 = new ActionType2(8);
	public static final ActionType2 TYPE_9 = new ActionType2(9);
	public static final ActionType2 TYPE_10 = new ActionType2(10);
	static final ActionType2 TYPE_11 = new ActionType2(11);
	public static final ActionType2 TYPE_12 = new ActionType2(12);
	public static final ActionType2 TYPE_13 = new ActionType2(13);
	/**
	 * Stored as the constructor id times -1554930655; every getter multiplies by -1366892575, so a
	 * change to one constant needs the matching change in all four places.
	 */
	final int value;
	public static int sequenceNumber = 0;

	@Override
	public int getIndex(byte ignored) {
		try {
			return -1366892575 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ys.f(" + ')');
		}
	}

	ActionType2(int id) {
		try {
			value = id * -1554930655;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ys.<init>(" + ')');
		}
	}

	@Override
	public int getCode() {
		return -1366892575 * value;
	}

	@Override
	public int getKey() {
		return -1366892575 * value;
	}

	/**
	 * Only the first argument matters; the int is not read. Nothing is sent unless the decoded
	 * client.gameState is zero.
	 */
	public static void sendMessage(String inputText, int ignored) {
		try {
			if (0 != 462140083 * client.gameState) {
				return;
			}

			// The packet takes its listener from the shared client.packetWriter, the same writer
			// that enqueues it below.
			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.MESSAGE,
					client.packetWriter.listener, (byte) -113);
			packet.buffer.putByte(0, (byte) -94);
			// start is recorded after the leading byte is written, so that byte stays outside the
			// span handled below.
			int start = 1474630517 * packet.buffer.position;
			packet.buffer.putCString(inputText, (byte) 0);
			packet.buffer.position += 1897153035;
			// The text span from start to the current position goes to xteaDecryptSized with
			// Dispatcher.pixelSizes; the position must already be advanced past the text for the
			// span to cover it.
			packet.buffer
					.xteaDecryptSized(Dispatcher.pixelSizes, start,
							packet.buffer.position * 1474630517, -1508308088);
			// Writes the span length (end minus start) through putByteRelative, after the span is
			// processed.
			packet.buffer.putByteRelative(packet.buffer.position * 1474630517
					- start, 2127364811);
			client.packetWriter.enqueue(packet, 514902777);
			// Reset only after the packet is queued, so a failure anywhere above leaves
			// KeyedNode.sharedIndex unchanged.
			KeyedNode.sharedIndex = Direction.NONE;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ys.x(" + ')');
		}
	}

	/**
	 * Pops one int by lowering intStackSize first and then reading that slot; an empty stack or a
	 * group index outside ParamTypes.groups throws and is wrapped.
	 */
	static final void runAction(ScriptState state, short ignored) {
		try {
			int widgetId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// the upper 16 bits of the id select the group
			ItemKey.setLabelText(ParamUtil.lookupEntry(widgetId, 188831166), ParamTypes.groups[widgetId >> 16], state, (short) 1873);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ys.iw(" + ')');
		}
	}

	/**
	 * The ifs are not chained, but each tests a different value, so at most one packet is queued;
	 * an action outside 1 to 10 sends nothing. Each branch passes x, y and the decoded
	 * entity.itemId to ChatHistory.writeTarget and differs only in packet type.
	 */
	static void sendActionPacket(PacketWriter writer, EntityState entity, int action, int x, int y, int ignored) {
		try {
			if (1 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_1, writer.listener, (byte) -62);
				ChatHistory.writeTarget(packet, x, y, entity.itemId * 309417129, 33316199);
				writer.enqueue(packet, 514902777);
			}
			if (2 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_2, writer.listener, (byte) -128);
				ChatHistory.writeTarget(packet, x, y, 309417129 * entity.itemId, -1227706978);
				writer.enqueue(packet, 514902777);
			}
			if (3 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_3, writer.listener, (byte) -79);
				ChatHistory.writeTarget(packet, x, y, 309417129 * entity.itemId, -2111457649);
				writer.enqueue(packet, 514902777);
			}
			if (4 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_4, writer.listener, (byte) -34);
				ChatHistory.writeTarget(packet, x, y, entity.itemId * 309417129, 131949617);
				writer.enqueue(packet, 514902777);
			}
			if (5 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_5, writer.listener, (byte) -44);
				ChatHistory.writeTarget(packet, x, y, entity.itemId * 309417129, -1685659808);
				writer.enqueue(packet, 514902777);
			}
			if (6 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_6, writer.listener, (byte) -81);
				ChatHistory.writeTarget(packet, x, y, entity.itemId * 309417129, 1328300736);
				writer.enqueue(packet, 514902777);
			}
			if (7 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_7, writer.listener, (byte) -56);
				ChatHistory.writeTarget(packet, x, y, entity.itemId * 309417129, -1915837277);
				writer.enqueue(packet, 514902777);
			}
			if (8 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_8, writer.listener, (byte) -68);
				ChatHistory.writeTarget(packet, x, y, 309417129 * entity.itemId, 71772055);
				writer.enqueue(packet, 514902777);
			}
			if (9 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_9, writer.listener, (byte) -17);
				ChatHistory.writeTarget(packet, x, y, 309417129 * entity.itemId, -2043925459);
				writer.enqueue(packet, 514902777);
			}
			if (10 == action) {
				SpriteBatch packet = Mode2.createScriptBuffer(PacketType.ACTION_10, writer.listener, (byte) -22);
				ChatHistory.writeTarget(packet, x, y, 309417129 * entity.itemId, -1019949133);
				writer.enqueue(packet, 514902777);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ys.kg(" + ')');
		}
	}
}
