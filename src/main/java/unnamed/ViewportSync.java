/*
 * Collects viewport and option values and sends them as one VIEWPORT_SYNC packet. Setters store
 * mouse and target coordinates by option id, a sequence value, OR-ed flag bits and a bonus, each
 * multiplied by a field-specific constant. sendSettings and sendSettingsFor read the fields
 * through a second constant and write them in a fixed order. dispatch sends through
 * sendSettingsFor, and setFlag and setEntry forward to orFlags and setValueAt.
 */
package unnamed;

import java.awt.EventQueue;

public class ViewportSync extends ControlBase implements Listener {

	public static CacheStore displayCanvas;
	
	static EventQueue eventQueue;

	// The values sent with VIEWPORT_SYNC, each kept multiplied by a constant. An option no probe
	// measured, and the status, is sent as -1.
	int mouseX = -266605199;
	int mouseY = -247086629;
	int targetX = 1029208445;
	int targetY = -494250185;
	int uid;
	int optionFlags;
	int status = 96511395;
	int bonus;

	/** Same as orFlags. */
	public void setFlag(int flag, int guard) {
		orFlags(flag, guard);
	}

	/** Same as setValueAt. */
	public void setEntry(int id, int value, int guard) {
		setValueAt(id, value, guard);
	}
	
	@Override
	public void sendSettings() {
		SpriteBatch packet = Mode2.createScriptBuffer(Opcode.VIEWPORT_SYNC, client.in.cipher, (byte) -30);
		// The order of the writes and the layout of each writer form the packet format, so
		// reordering or swapping a writer changes what the receiver reads. sendSettingsFor repeats
		// this exact sequence.
		packet.buffer.writeIntLE(814674297 * targetY, -253906506);
		packet.buffer.writeIntME(mouseX * -829502353, -542839024);
		packet.buffer.writeIntIME(targetX * 1824880683, -2071151664);
		packet.buffer.writeShortLE(-1979601491 * mouseY, (byte) 1);
		packet.buffer.writeShortA(633062409 * uid, 1549104758);
		packet.buffer.writeByteS(optionFlags * -1527904809, (byte) 0);
		packet.buffer.writeShortLE(status * -1386067467, (byte) 1);
		packet.buffer.writeByte(bonus * -2144571393, (byte) -2);
		client.in.send(packet, 514902777);
	}

	/**
	 * setSequence, setSeq and setCounter store uid with the same constant, and read returns it
	 * through the multiplier the senders use.
	 */
	public void setSequence(int s) {
		uid = s * 1669401145;
	}
	/*
	 * Known options
	 */

	public static final int OPTION_MOUSE_X = 0;
	public static final int OPTION_MOUSE_Y = 1;

	public static final int OPTION_TARGET_X = 3;
	public static final int OPTION_TARGET_Y = 5;

	/**
	 * Only ids 0, 1, 3 and 5 change a field, and any other id is ignored. Values are capped from
	 * above only, at 0x7fff for mouse x and 0x7fffff for the rest, so a negative value passes
	 * unchanged.
	 */
	public void setValue(int id, int value) {
		switch (id) {
		case OPTION_MOUSE_X:
			if (value > 0x7fff) {
				value = 0x7fff;
			}
			// Any new writer of this field must use this same constant, because the senders apply
			// one matching multiplier.
			mouseX = value * 266605199;
			break;
		case OPTION_MOUSE_Y:
			if (value > 0x7fffff) {
				value = 0x7fffff;
			}
			mouseY = value * 247086629;
			break;
		case OPTION_TARGET_X:
			if (value > 0x7fffff) {
				value = 0x7fffff;
			}
			targetX = value * -1029208445;
			break;
		case OPTION_TARGET_Y:
			if (value > 0x7fffff) {
				value = 0x7fffff;
			}
			targetY = value * 494250185;
			break;
		}
	}

	/**
	 * Same cases and caps as setValue, but a RuntimeException is rethrown through
	 * ExceptionWrapper.
	 */
	public void setValueAt(int id, int value, int extra) {
		try {
			switch (id) {
			case OPTION_MOUSE_X:
				if (value > 0x7fff) {
					value = 0x7fff;
				}
				mouseX = value * 266605199;
				break;
			case OPTION_MOUSE_Y:
				if (value > 0x7fffff) {
					value = 0x7fffff;
				}
				mouseY = value * 247086629;
				break;
			case OPTION_TARGET_X:
				if (value > 0x7fffff) {
					value = 0x7fffff;
				}
				targetX = value * -1029208445;
				break;
			case OPTION_TARGET_Y:
				if (value > 0x7fffff) {
					value = 0x7fffff;
				}
				targetY = value * 494250185;
				break;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahs.v(" + ')');
		}
	}

	public void setSeq(int v) {
		uid = v * 1669401145;
	}

	public void addFlag(int flag) {
		// Multiplies the stored value by the constant the senders use, ORs in flag and stores the
		// result through the setter constant. Set bits stay set, so repeating a flag changes
		// nothing; bits 1 plus flag 4 give 5.
		optionFlags = -1254113817 * (flag | optionFlags * -1527904809);
	}

	public void setOption(int option, int value) {
		// Unlike setValue, the cap runs before the switch: option 0 above 0x7fff becomes 0x7fff,
		// and any other option above 0x7fffff becomes 0x7fffff. Only options 0, 1, 3 and 5 are
		// stored, so option 0 with 40000 stores 32767.
		if (option == 0 && value > 0x7fff)
			value = 0x7fff;
		else if (value > 0x7fffff)
			value = 0x7fffff;
		switch (option) {
		case 0:
			mouseX = value * 266605199;
			break;
		case 1:
			mouseY = value * 247086629;
			break;
		case 3:
			targetX = value * -1029208445;
			break;
		case 5:
			targetY = value * 494250185;
			break;
		}
	}

	public void setCounter(int v, byte b) {
		try {
			uid = v * 1669401145;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahs.n(" + ')');
		}
	}

	/**
	 * The detail level the probe settled on (KindValue.queryValue): both ends of
	 * BufferedFile.createRendererSettings store it with setCounter (CollisionMap.encodeZoom,
	 * WidgetRenderer.configureDetail).
	 */
	public int read(byte guard) {
		return uid * 633062409;
	}

	public void setBonus(int v, int b) {
		try {
			// The bonus goes out as one byte, the last field of the packet.
			bonus = -824995841 * v;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahs.w(" + ')');
		}
	}

	@Override
	public void sendSettingsFor(int p) {
		try {
			SpriteBatch packet = Mode2.createScriptBuffer(Opcode.VIEWPORT_SYNC, client.in.cipher, (byte) -19);
			
			packet.buffer.writeIntLE(814674297 * targetY, -2111600960);
			packet.buffer.writeIntME(mouseX * -829502353, -856736537);
			packet.buffer.writeIntIME(targetX * 1824880683, -2142068697);
			packet.buffer.writeShortLE(-1979601491 * mouseY, (byte) 1);
			packet.buffer.writeShortA(633062409 * uid, -1868329624);
			packet.buffer.writeByteS(optionFlags * -1527904809, (byte) 0);
			packet.buffer.writeShortLE(status * -1386067467, (byte) 1);
			packet.buffer.writeByte(bonus * -2144571393, (byte) -72);
			client.in.send(packet, 514902777);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahs.m(" + ')');
		}
	}
	
	public void orFlags(int flag, int p) {
		try {
			optionFlags = -1254113817 * (flag | optionFlags * -1527904809);
		} catch (RuntimeException runtimeexception) {
		 	throw ExceptionWrapper.wrapException(runtimeexception, "ahs.o(" + ')');
		}
	}

	@Override
	public void dispatch(int guard) {
		// Sends the current values at once, reflecting whatever setters ran before.
		sendSettingsFor(guard);
	}
}
