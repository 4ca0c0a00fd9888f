/*
 * Turns script stack values into outgoing packets, and routes one component op and one opcode
 * packet to their handlers. sendNamedPacket and sendLayoutPacket follow one sequence: get the
 * PacketWriter, create a packet of their type on its listener, write a zero length placeholder,
 * note the position, write the body, patch the length as the bytes written since that position,
 * then enqueue. handleTransfer chooses the secondary or primary widget reference by useSecondary
 * and passes its entity and context on.
 */
package unnamed;

public class PacketSender {

	/**
	 * Two distinct shared instances; the class has no instance fields, so they differ only by
	 * identity.
	 */
	public static final PacketSender INSTANCE_A = new PacketSender();
	public static final PacketSender INSTANCE_B = new PacketSender();

	PacketSender() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kf.<init>(" + ')');
		}
	}

	/** The one-byte opcode packet under the name the script op calls (MoveController); see EntryRegistry.sendOpcodePacket. */
	static void sendOpcodePacket(int opcode, int guard) {
		EntryRegistry.sendOpcodePacket(opcode, guard);
	}

	static final void sendNamedPacket(ScriptState state, int dummy) {
		try {
			// Both strings are popped before the permission check, so the stack is consumed even
			// when nothing is sent.
			state.objectStackSize -= 313506602;
			String a = (String) state.objectStack[-1254652483 * state.objectStackSize];
			String b = (String) state.objectStack[-1254652483 * state.objectStackSize + 1];
			// Sending is skipped only for rights 0 combined with either an unlifted restriction or
			// forceRestriction.
			if (0 == client.rights * 617399681 && (client.restricted && !client.restrictionLifted || client.forceRestriction)) {
				return;
			}

			PacketWriter writer = SceneRegion.getClientSettings(-1249899264);
			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.NAMED_MESSAGE, writer.listener, (byte) -36);
			// A zero short reserves the length slot, and startPos is taken after it, so the
			// patched length counts only the body: if the two strings take 9 bytes, the position
			// minus startPos is 9.
			packet.buffer.putShortLE(0, 2111259995);
			int startPos = packet.buffer.position * 1474630517;
			packet.buffer.putCString(a, (byte) 0);
			LoginResult.writeText(packet.buffer, b, -843830184);
			// patch the length written after the placeholder
			packet.buffer.putShortAt(packet.buffer.position * 1474630517 - startPos, 1632408262);
			writer.enqueue(packet, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kf.ael(" + ')');
		}
	}

	static final void handleTransfer(ScriptState state, byte dummy) {
		try {
			// The alternate component is used only while useSecondary is set.
			WidgetRef cursor = state.useSecondary ? state.secondaryRef : state.primaryRef;
			Preferences.transferFromStack(cursor.entity, cursor.context, state, -1865964795);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kf.hp(" + ')');
		}
	}

	static final void sendLayoutPacket(ScriptState state, int dummy) {
		try {
			PacketWriter writer = SceneRegion.getClientSettings(-1690663242);
			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.LAYOUT_UPDATE, writer.listener, (byte) -71);
			// A single zero byte reserves the length here, so the body length goes back as one
			// byte; the byte 2 written next is counted inside it.
			packet.buffer.putByte(0, (byte) -73);
			int startPos = packet.buffer.position * 1474630517;
			packet.buffer.putByte(2, (byte) -20);
			packet.buffer.putShortLE(1128221371 * state.request.id, -804215447);
			// The widget writes the request's indices straight after the request id, within the
			// counted body.
			state.request.widget.encode(packet.buffer, state.request.indices, -246505477);
			// patch the length written after the placeholder
			packet.buffer.putByteRelative(1474630517 * packet.buffer.position - startPos, 2127364811);
			writer.enqueue(packet, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kf.afp(" + ')');
		}
	}
}
