/*
 * Reports the next target from client.targets as a SELECTION packet for TrackerBase. sendNext,
 * sendFirst and sendSecond share one body: fetch a target, bound its id with clampId, clamp each
 * coordinate to 0..65535, add a mode bit for kind 2 and send through client.in. canSend and
 * shouldSend are true while a target is found or once the last send is more than 2000 behind the
 * clock. The entry handlers do nothing and the sizing methods return 0.
 */
package unnamed;

public class SelectionTracker extends TrackerBase {

	@Override
	void handleCancel(ByteReader buffer, Tile tile) {
	}

	/**
	 * Makes the same nextFromHead call as findTarget, findSecondTarget and findThirdTarget,
	 * without the exception wrapping.
	 */
	Tile findFirstTarget() {
		return (Tile) client.targets.nextFromHead(1562712764);
	}

	@Override
	void sendNext(byte option) {
		try {
			// With no target returned, no packet goes out.
			Tile targetTile = findTarget(378896463);
			if (targetTile != null) {
				// The bound 0x7fff covers the 15 bits below the mode flag placed at bit 15.
				int targetId = clampId(targetTile, 0x7fff, (byte) -15);
				
				int x = targetTile.getX(-426797956);
				// Clamping lets each coordinate fill exactly 16 bits of the packed int; -4 becomes
				// 0 and 70000 becomes 65535.
				if (x < 0) {
					x = 0;
				} else if (x > 65535) {
					x = 65535;
				}
				
				int y = targetTile.getY(-1095518121);
				if (y < 0) {
					y = 0;
				} else if (y > 65535) {
					y = 65535;
				}
				
				// Only kind 2 sets mode 1; every other kind sends 0.
				int mode = 0;
				if (targetTile.getKind((byte) -5) == 2) {
					mode = 1;
				}
				SpriteBatch packet = Mode2.createScriptBuffer(Opcode.SELECTION, client.in.cipher, (byte) -87);
				// Id 100 with mode 1 gives 100 | 1 << 15 = 32868.
				packet.buffer.writeShort(targetId | mode << 15, 1396423102);
				// x takes the high 16 bits and y the low; both are clamped, so the addition never
				// carries between them, and x 3 with y 5 gives 196613. An x above 32767 sets the
				// int's sign bit.
				packet.buffer.writeIntV2(y + (x << 16), -450806527);
				client.in.send(packet, 514902777);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahu.n(" + ')');
		}
	}

	@Override
	void sendFirst() {
		Tile targetTile = findTarget(378896463);
		if (targetTile != null) {
			int targetId = clampId(targetTile, 0x7fff, (byte) 5);
			int x = targetTile.getX(1962805076);
			if (x < 0) {
				x = 0;
			} else if (x > 65535) {
				x = 65535;
			}
			int y = targetTile.getY(9236863);
			if (y < 0) {
				y = 0;
			} else if (y > 65535) {
				y = 65535;
			}
			int mode = 0;
			if (targetTile.getKind((byte) 47) == 2) {
				mode = 1;
			}
			SpriteBatch packet = Mode2.createScriptBuffer(Opcode.SELECTION, client.in.cipher, (byte) -69);
			packet.buffer.writeShort(targetId | mode << 15, 1203338521);
			packet.buffer.writeIntV2(y + (x << 16), -2098967689);
			client.in.send(packet, 514902777);
		}
	}

	Tile findThirdTarget() {
		return (Tile) client.targets.nextFromHead(1562712764);
	}

	Tile findSecondTarget() {
		return (Tile) client.targets.nextFromHead(1562712764);
	}

	@Override
	SpriteBatch createPacket(int i) {
		try {
			return Mode2.createScriptBuffer(Opcode.SELECTION_IDLE, client.in.cipher, (byte) -1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahu.w(" + ')');
		}
	}

	Tile findTarget(int i) {
		try {
			return (Tile) client.targets.nextFromHead(1562712764);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahu.ay(" + ')');
		}
	}

	@Override
	boolean shouldSend() {
		// This findTarget and the one in the send method are separate nextFromHead calls. The
		// timeout part reads lastSendTime through its constant and compares it with 2000 before
		// the monotonic clock.
		return findTarget(378896463) != null || lastSendTime * -7564761229445248995L < MonotonicClock.nextMonotonicTime((byte) -39) - 2000L;
	}

	@Override
	int getWidth() {
		return 0;
	}

	@Override
	void sendSecond() {
		Tile targetTile = findTarget(378896463);
		if (targetTile != null) {
			int targetId = clampId(targetTile, 0x7fff, (byte) -26);
			int x = targetTile.getX(-660399902);
			if (x < 0) {
				x = 0;
			} else if (x > 65535) {
				x = 65535;
			}
			int y = targetTile.getY(525965102);
			if (y < 0) {
				y = 0;
			} else if (y > 65535) {
				y = 65535;
			}
			int mode = 0;
			if (targetTile.getKind((byte) -48) == 2) {
				mode = 1;
			}
			SpriteBatch packet = Mode2.createScriptBuffer(Opcode.SELECTION, client.in.cipher, (byte) -112);
			packet.buffer.writeShort(targetId | mode << 15, 1554587201);
			packet.buffer.writeIntV2(y + (x << 16), 363686897);
			client.in.send(packet, 514902777);
		}
	}

	@Override
	SpriteBatch createMessage() {
		return Mode2.createScriptBuffer(Opcode.SELECTION_IDLE, client.in.cipher, (byte) -66);
	}

	@Override
	void processEntry(ByteReader buffer, Tile tile) {
	}

	@Override
	int getLimit() {
		return 0;
	}

	@Override
	int getPriority() {
		return 0;
	}

	@Override
	int getDepth() {
		return 0;
	}

	@Override
	int getCapacity(int i) {
		try {
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahu.x(" + ')');
		}
	}

	@Override
	int getWeight() {
		return 0;
	}

	@Override
	void processPending(ByteReader buffer, Tile tile, byte b) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahu.c(" + ')');
		}
	}

	@Override
	void handleEntry(ByteReader buffer, Tile tile) {
	}

	@Override
	boolean canSend(int i) {
		try {
			return findTarget(378896463) != null || lastSendTime * -7564761229445248995L < MonotonicClock.nextMonotonicTime((byte) -49) - 2000L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahu.o(" + ')');
		}
	}

	SelectionTracker() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ahu.<init>(" + ')');
		}
	}

	/** The lower-cased OS name its readers test for "win", as FlagSlot and GameState test SystemInfo.osName. */
	public static String label = SystemInfo.osName;
}
