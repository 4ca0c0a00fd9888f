/*
 * Reads a record of opcode-tagged properties from a byte stream into public fields, and adds
 * static helpers for logout, a script int stack, the login fields and a sprite pool. The
 * constructor fetches one file from an Archive and hands it to decode, while decodeFrom,
 * decodeBody and decodeStream run the same opcode loop without exception wrapping. Each loop reads
 * an unsigned byte opcode, reads that opcode's payload and repeats until it meets opcode 0, so a
 * later occurrence of an opcode overwrites an earlier one.
 */
package unnamed;

public class ConfigDefinition4 {

	public ConditionList sprites;
	public ConditionList shadows;
	/**
	 * Holds the signed int read for opcode 12 multiplied by the constant in the decode loops, with
	 * Java int wraparound, not the raw value read.
	 */
	public int width;
	/**
	 * Starts false and is set to true only by opcode 11, which carries no payload; no decoding
	 * step sets it back to false.
	 */
	public boolean hasTransparency;
	public Selection icons;
	public ConditionList borders;
	public Selection cursors;
	/**
	 * Filled like width, from opcode 13 with its own multiplier.
	 */
	public int height;
	public Selection overlays;
	public Selection backgrounds;

	public ConfigDefinition4(Archive archive) {
		try {
			byte[] data = archive.getFileBytesSingle(EntityUpdateMode.MODE_7.typeCode * 229144657, 2109441814);
			decode(new ByteReader(data), (byte) 63);
		} catch (RuntimeException e) {
			// Any RuntimeException from the archive read or from decoding is rethrown through
			// ExceptionWrapper with a tag for this constructor.
			throw ExceptionWrapper.wrapException(e, "tz.<init>(" + ')');
		}
	}

	/**
	 * Returns with the buffer just past the 0 terminator. Example: the bytes 11, then 12 followed
	 * by four int bytes, then 0 set hasTransparency, then width, and stop. An opcode above 13
	 * reads no payload, so the byte after it is taken as the next opcode.
	 */
	void decode(ByteReader buffer, byte guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) -45);
				if (0 == opcode) {
					return;
				}

				if (opcode == 1) {
					backgrounds = ComponentDecoder.readComponent(buffer, (byte) -9);
				} else if (opcode == 2) {
					icons = ComponentDecoder.readComponent(buffer, (byte) -76);
				} else if (3 == opcode) {
					cursors = ComponentDecoder.readComponent(buffer, (byte) -27);
				} else if (4 == opcode) {
					overlays = ComponentDecoder.readComponent(buffer, (byte) -105);
				} else if (opcode == 5) {
					borders = FrameTimer.readIntArray(buffer, -897922879);
				} else if (6 == opcode) {
					sprites = FrameTimer.readIntArray(buffer, -897922879);
				} else if (7 == opcode) {
					shadows = FrameTimer.readIntArray(buffer, -897922879);
				} else if (8 == opcode) {
					ComponentDecoder.readComponent(buffer, (byte) -61);
				} else if (opcode == 9) {
					ComponentDecoder.readComponent(buffer, (byte) -66);
				} else if (10 == opcode) {
					ComponentDecoder.readComponent(buffer, (byte) -123);
				} else if (11 == opcode) {
					hasTransparency = true;
				} else if (12 == opcode) {
					width = buffer.readIntSigned((byte) 0) * -1500491787;
				} else if (13 == opcode) {
					height = buffer.readIntSigned((byte) 0) * 313539849;
				}
			}
		} catch (RuntimeException e) {
			// Wrapping covers only this loop; in the three copies below, exceptions propagate
			// unchanged.
			throw ExceptionWrapper.wrapException(e, "tz.m(" + ')');
		}
	}

	/**
	 * Same opcode table and stop rule as decode, but a RuntimeException leaves unwrapped;
	 * decodeBody and decodeStream behave identically.
	 */
	void decodeFrom(ByteReader buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 13);
			if (0 == opcode) {
				return;
			}

			if (opcode == 1) {
				backgrounds = ComponentDecoder.readComponent(buffer, (byte) -60);
			} else if (opcode == 2) {
				icons = ComponentDecoder.readComponent(buffer, (byte) -38);
			} else if (3 == opcode) {
				cursors = ComponentDecoder.readComponent(buffer, (byte) -128);
			} else if (4 == opcode) {
				overlays = ComponentDecoder.readComponent(buffer, (byte) -37);
			} else if (opcode == 5) {
				borders = FrameTimer.readIntArray(buffer, -897922879);
			} else if (6 == opcode) {
				sprites = FrameTimer.readIntArray(buffer, -897922879);
			} else if (7 == opcode) {
				shadows = FrameTimer.readIntArray(buffer, -897922879);
			} else if (8 == opcode) {
				ComponentDecoder.readComponent(buffer, (byte) -21);
			} else if (opcode == 9) {
				ComponentDecoder.readComponent(buffer, (byte) -85);
			} else if (10 == opcode) {
				ComponentDecoder.readComponent(buffer, (byte) -128);
			} else if (11 == opcode) {
				hasTransparency = true;
			} else if (12 == opcode) {
				width = buffer.readIntSigned((byte) 0) * -1500491787;
			} else if (13 == opcode) {
				height = buffer.readIntSigned((byte) 0) * 313539849;
			}
		}
	}

	void decodeBody(ByteReader buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 25);
			if (0 == opcode) {
				return;
			}

			if (opcode == 1) {
				backgrounds = ComponentDecoder.readComponent(buffer, (byte) -34);
			} else if (opcode == 2) {
				icons = ComponentDecoder.readComponent(buffer, (byte) -109);
			} else if (3 == opcode) {
				cursors = ComponentDecoder.readComponent(buffer, (byte) -31);
			} else if (4 == opcode) {
				overlays = ComponentDecoder.readComponent(buffer, (byte) -47);
			} else if (opcode == 5) {
				borders = FrameTimer.readIntArray(buffer, -897922879);
			} else if (6 == opcode) {
				sprites = FrameTimer.readIntArray(buffer, -897922879);
			} else if (7 == opcode) {
				shadows = FrameTimer.readIntArray(buffer, -897922879);
			} else if (8 == opcode) {
				ComponentDecoder.readComponent(buffer, (byte) -115);
			} else if (opcode == 9) {
				ComponentDecoder.readComponent(buffer, (byte) -116);
			} else if (10 == opcode) {
				ComponentDecoder.readComponent(buffer, (byte) -95);
			} else if (11 == opcode) {
				hasTransparency = true;
			} else if (12 == opcode) {
				width = buffer.readIntSigned((byte) 0) * -1500491787;
			} else if (13 == opcode) {
				height = buffer.readIntSigned((byte) 0) * 313539849;
			}
		}
	}

	void decodeStream(ByteReader buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 5);
			if (0 == opcode) {
				return;
			}

			if (opcode == 1) {
				backgrounds = ComponentDecoder.readComponent(buffer, (byte) -120);
			} else if (opcode == 2) {
				icons = ComponentDecoder.readComponent(buffer, (byte) -40);
			} else if (3 == opcode) {
				cursors = ComponentDecoder.readComponent(buffer, (byte) -38);
			} else if (4 == opcode) {
				overlays = ComponentDecoder.readComponent(buffer, (byte) -18);
			} else if (opcode == 5) {
				borders = FrameTimer.readIntArray(buffer, -897922879);
			} else if (6 == opcode) {
				sprites = FrameTimer.readIntArray(buffer, -897922879);
			} else if (7 == opcode) {
				shadows = FrameTimer.readIntArray(buffer, -897922879);
			} else if (8 == opcode) {
				ComponentDecoder.readComponent(buffer, (byte) -45);
			} else if (opcode == 9) {
				ComponentDecoder.readComponent(buffer, (byte) -118);
			} else if (10 == opcode) {
				ComponentDecoder.readComponent(buffer, (byte) -13);
			} else if (11 == opcode) {
				hasTransparency = true;
			} else if (12 == opcode) {
				width = buffer.readIntSigned((byte) 0) * -1500491787;
			} else if (13 == opcode) {
				height = buffer.readIntSigned((byte) 0) * 313539849;
			}
		}
	}

	/**
	 * Sends the logout packet before walking the open sub-interfaces (client.subInterfaces). A widget that fails the filter is
	 * replaced by the queue's first widget, and the walk stops once the queue is empty. Only
	 * widgets whose height reads zero get updateNestedWidgets.
	 */
	public static final void logout(boolean recursive, int guard) {
		final SpriteBatch packet;
		try {
			// The logout packet is built with the connection's cipher and sent before any widget
			// work, so it has already gone out if the walk below throws.
			packet = Mode2.createScriptBuffer(PacketType.LOGOUT, client.connection.cipher, (byte) -32);
			client.connection.send(packet, 514902777);
			// The next widget always comes from nextFromBuckets, even when the body worked on a
			// substituted first node rather than the iterated one.
			for (WidgetBase widget = (WidgetBase) client.subInterfaces.getFirstNode((byte) -46); null != widget; widget = (WidgetBase) client.subInterfaces.nextFromBuckets(-1862813875)) {
				WidgetBase current;
				if (widget.matchesFilter((byte) -3)) {
					current = widget;
				} else {
					current = (WidgetBase) client.subInterfaces.getFirstNode((byte) -107);
					if (null == current) {
						break;
					}
				}

				if (0 == current.height * 196401611) {
					UiConstants.updateNestedWidgets(current, true, recursive, -333182344);
				}
			}

			// pendingEntity is passed to markRegionLoaded and then cleared, so a later call does
			// not mark it again.
			if (client.pendingEntity != null) {
				ItemWarning.markRegionLoaded(client.pendingEntity, (byte) 59);
				client.pendingEntity = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tz.lk(" + ')');
		}
	}

	static final void subtractTop(ScriptState state, int guard) {
		try {
			// The stack size field is only ever used multiplied by a constant. It is lowered
			// first, the operands are read at the resulting index and the one after it, then the
			// size is raised and left minus right is written just below the new top. The
			// subtraction wraps on int overflow.
			state.intStackSize -= -1458408678;
			int left = state.intStack[-1503809211 * state.intStackSize];
			int right = state.intStack[1 + -1503809211 * state.intStackSize];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = left - right;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tz.aah(" + ')');
		}
	}

	/**
	 * Both LoginFlow fields are set to empty strings rather than null, so later readers still get
	 * a String.
	 */
	static void clearLabels(byte guard) {
		try {
			LoginFlow.password = "";
			LoginFlow.username = "";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tz.i(" + ')');
		}
	}

	static void returnToPool(Sprite sprite, int guard) {
		try {
			// The node link is cleared whether or not the sprite ends up in the pool.
			sprite.node = null;
			// Locking on the pool makes the size check and push one step for all threads that
			// synchronize on Sprite.pool; once it holds 200 entries, the sprite is not pushed and
			// this method keeps no reference to it.
			synchronized (Sprite.pool) {
				if (Sprite.pool.size() < 200) {
					Sprite.pool.push(sprite);
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tz.f(" + ')');
		}
	}
}
