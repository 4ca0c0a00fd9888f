/*
 * Holds one definition decoded from an opcode stream: timing and size values plus four optional
 * sprite ids. A decode loop reads unsigned-byte opcodes until a zero and hands each one to a field
 * decoder that reads the opcode's payload. The resolvers read one id and return null for a
 * negative id, or fall back to another id. On a cache miss they call loadMissing, which fills
 * context.weakCache from context.secondaryStore for every id not yet cached, then they read the
 * cache again. Every read of a field uses the same multiplier, so new code must copy it. Static
 * script handlers for string packets, map-renderer resets and opcode delegation share the class.
 */
package unnamed;

public class TileGrid {

	/**
	 * Set only by opcode 2 from one unsigned byte (0–255).
	 */
	public int durationBase;
	/**
	 * Set only by opcode 3 from one unsigned byte.
	 */
	public int sizeX;
	/**
	 * Opcode 11 sets it from a short; opcode 4 sets it to zero and reads no payload.
	 */
	public int actionId;
	/**
	 * No opcode writes this field; it keeps the constructor's value.
	 */
	public int cost;
	/** Fade time after the bar's duration (opcode 5, default 70): written through 160949517, read through 1032483269
	 * (product 1 mod 2^32) by SpatialIndex's expiry test and RecordStore's bar fade. */
	public int modelId;
	/**
	 * Sprite id from opcode 7; a negative read value means absent and makes the primary resolvers
	 * return null.
	 */
	int primaryItemId;
	/**
	 * Sprite id from opcode 8; when negative, the secondary resolvers return null, and so do the
	 * quaternary ones when they fall back to it.
	 */
	int secondaryId;
	/**
	 * Sprite id from opcode 9; when negative, the tertiary resolvers fall back to the primary id.
	 */
	int tertiaryId;
	/**
	 * Sprite id from opcode 10; when negative, the quaternary resolvers fall back to the secondary
	 * id.
	 */
	int quaternaryId;
	public static ObjectDefinitionLoader sharedSprite;
	static final int defaultCapacity = 70;
	/**
	 * Supplies weakCache and secondaryStore; it must be set before any resolver meets a
	 * non-negative id, or a NullPointerException follows.
	 */
	SpriteCache context;

	/**
	 * Even after loadMissing the result can be null, when the archive has not loaded the file yet;
	 * callers must handle null.
	 */
	public Sprite2 resolvePrimary(GfxContext gfx) {
		if (-933902491 * this.primaryItemId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.primaryItemId * -933902491);
		if (null == sprite) {
			this.loadMissing(gfx, (byte) 23);
			sprite = (Sprite2) this.context.weakCache
					.get(-933902491 * this.primaryItemId);
		}

		return sprite;
	}

	// Reads opcodes until the terminating zero.
	void decodeAll(ByteReader reader, short unused) {
		try {
			while (true) {
				// Opcodes are unsigned bytes from 0 to 255; values other than 1–11 reach
				// decodeField and read no payload.
				int opcode = reader.readUnsignedByte((byte) -11);
				if (opcode == 0) {
					break;
				}

				this.decodeField(reader, opcode, -2142786809);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.m(" + ')');
		}
	}

	void decodeField(ByteReader reader, int opcode, int unused) {
		try {
			if (opcode == 1) {
				// Opcode 1 reads and discards a short so that later opcodes start at the right
				// byte.
				reader.readShort(-1544352455);
			} else if (2 == opcode) {
				this.durationBase = reader.readUnsignedByte((byte) 6)
						* 11849637;
			} else if (opcode == 3) {
				this.sizeX = reader.readUnsignedByte((byte) -22) * 1549291325;
			} else if (opcode == 4) {
				this.actionId = 0;
			} else if (5 == opcode) {
				this.modelId = reader.readShort(262006894) * 160949517;
			} else if (6 == opcode) {
				// Opcode 6 reads and discards one byte for the same alignment reason.
				reader.readUnsignedByte((byte) 41);
			} else if (opcode == 7) {
				this.primaryItemId = reader.readSmartNullable(661313929)
						* 986780269;
			} else if (8 == opcode) {
				this.secondaryId = reader.readSmartNullable(-466326504)
						* -486193577;
			} else if (9 == opcode) {
				this.tertiaryId = reader.readSmartNullable(261594222)
						* 419021563;
			} else if (10 == opcode) {
				this.quaternaryId = reader.readSmartNullable(1319757898)
						* 196294333;
			} else if (11 == opcode) {
				this.actionId = reader.readShort(-804248858) * 952802095;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.f(" + ')');
		}
	}

	/**
	 * Same primary lookup as resolvePrimary, but with exception wrapping; the tertiary resolvers
	 * use it as their fallback.
	 */
	public Sprite2 resolvePrimaryOrFail(GfxContext gfx, int unused) {
		try {
			if (this.primaryItemId * -933902491 < 0) {
				return null;
			}
			Sprite2 sprite = (Sprite2) this.context.weakCache
					.get(this.primaryItemId * -933902491);
			if (null == sprite) {
				this.loadMissing(gfx, (byte) 25);
				sprite = (Sprite2) this.context.weakCache
						.get(-933902491 * this.primaryItemId);
			}

			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.d(" + ')');
		}
	}

	public Sprite2 resolveModelA(GfxContext gfx) {
		if (-933902491 * this.primaryItemId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.primaryItemId * -933902491);
		if (null == sprite) {
			this.loadMissing(gfx, (byte) 11);
			sprite = (Sprite2) this.context.weakCache
					.get(-933902491 * this.primaryItemId);
		}

		return sprite;
	}

	/**
	 * Resolves tertiaryId, not secondaryId; a negative tertiary id falls back to the primary
	 * sprite.
	 */
	public Sprite2 resolveSecondary(GfxContext gfx, byte unused) {
		try {
			if (-1658718157 * this.tertiaryId < 0) {
				return this.resolvePrimaryOrFail(gfx, 1418279309);
			}
			Sprite2 sprite = (Sprite2) this.context.weakCache
					.get(this.tertiaryId * -1658718157);
			if (null == sprite) {
				this.loadMissing(gfx, (byte) 45);
				sprite = (Sprite2) this.context.weakCache
						.get(-1658718157 * this.tertiaryId);
			}

			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.x(" + ')');
		}
	}

	/**
	 * A negative quaternary id falls back to resolveSecondaryChecked, which can still return null.
	 */
	public Sprite2 resolveQuaternary(GfxContext gfx,
			int unused) {
		try {
			if (-244714347 * this.quaternaryId < 0) {
				return this.resolveSecondaryChecked(gfx, 144925758);
			}
			Sprite2 sprite = (Sprite2) this.context.weakCache
					.get(this.quaternaryId * -244714347);
			if (sprite == null) {
				this.loadMissing(gfx, (byte) 18);
				sprite = (Sprite2) this.context.weakCache
						.get(-244714347 * this.quaternaryId);
			}

			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.c(" + ')');
		}
	}

	// Decodes and caches every referenced sprite that is not cached yet
	// but is already available in the archive.
	void loadMissing(GfxContext gfx, byte unused) {
		try {
			Archive archive = this.context.secondaryStore;
			// Each of the four ids is checked on its own: it must be non-negative, absent from the
			// cache and reported loaded by the archive. A miss on one id can therefore cache the
			// others too, and an id whose file is not loaded yet is skipped and retried on a later
			// miss.
			if (this.primaryItemId * -933902491 >= 0
					&& this.context.weakCache
					.get(primaryItemId * -933902491) == null
					&& archive
					.isFileLoadedInGroup(-933902491 * this.primaryItemId,
							1927116866)) {
				BitBuffer2 frame = SpriteDecoder2
						.loadFrame(archive, 										primaryItemId * -933902491);
				// The decoded frame is turned into a cacheable object by gfx.getLightBuffer and
				// stored under the id; the resolvers cast it back to Sprite2.
				this.context.weakCache.putSingle(gfx.getLightBuffer(frame,
						true), -933902491 * this.primaryItemId);
			}
			if (this.secondaryId * -622394009 >= 0
					&& this.context.weakCache
					.get(-622394009 * this.secondaryId) == null
					&& archive.isFileLoadedInGroup(
							this.secondaryId * -622394009, -741302677)) {
				BitBuffer2 bitBuffer2 = SpriteDecoder2.loadFrame(
						archive, 												-622394009 * secondaryId);
				this.context.weakCache.putSingle(
						gfx.getLightBuffer(bitBuffer2, true),
						-622394009 * this.secondaryId);
			}
			if (this.tertiaryId * -1658718157 >= 0
					&& this.context.weakCache
					.get(-1658718157 * this.tertiaryId) == null
					&& archive.isFileLoadedInGroup(
							-1658718157 * this.tertiaryId, -421702543)) {
				BitBuffer2 bitBuffer2 = SpriteDecoder2.loadFrame(
						archive, 												this.tertiaryId * -1658718157);
				this.context.weakCache.putSingle(
						gfx.getLightBuffer(bitBuffer2, true),
						this.tertiaryId * -1658718157);
			}
			if (this.quaternaryId * -244714347 >= 0
					&& this.context.weakCache
					.get(quaternaryId * -244714347) == null
					&& archive.isFileLoadedInGroup(
							-244714347 * this.quaternaryId, -858577498)) {
				BitBuffer2 bitBuffer2 = SpriteDecoder2.loadFrame(
						archive, this.quaternaryId * -244714347);
				this.context.weakCache.putSingle(
						gfx.getLightBuffer(bitBuffer2, true),
						-244714347 * this.quaternaryId);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.n(" + ')');
		}
	}

	/**
	 * Same loop as decodeAll without the exception wrapping.
	 */
	void decodeLoop(ByteReader reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) -17);
			if (opcode == 0) {
				break;
			}

			this.decodeField(reader, opcode, -627374897);
		}

	}

	/**
	 * Same quaternary lookup and fallback as resolveQuaternary, without wrapping.
	 */
	public Sprite2 resolveQuaternaryB(GfxContext gfx) {
		if (-244714347 * this.quaternaryId < 0) {
			return this.resolveSecondaryChecked(gfx, 1247477765);
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.quaternaryId * -244714347);
		if (sprite == null) {
			this.loadMissing(gfx, (byte) -27);
			sprite = (Sprite2) this.context.weakCache
					.get(-244714347 * this.quaternaryId);
		}

		return sprite;
	}

	/**
	 * Another copy of the zero-terminated decode loop.
	 */
	void decodeLoop2(ByteReader reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) -5);
			if (opcode == 0) {
				break;
			}

			this.decodeField(reader, opcode, 1181043713);
		}

	}

	/**
	 * Secondary lookup: a negative id returns null with no fallback.
	 */
	public Sprite2 resolveSecondaryA(GfxContext gfx) {
		if (-622394009 * this.secondaryId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(-622394009 * this.secondaryId);
		if (sprite == null) {
			this.loadMissing(gfx, (byte) -31);
			sprite = (Sprite2) this.context.weakCache
					.get(-622394009 * this.secondaryId);
		}

		return sprite;
	}

	/**
	 * Same as resolvePrimary.
	 */
	public Sprite2 resolvePrimaryB(GfxContext gfx) {
		if (-933902491 * this.primaryItemId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.primaryItemId * -933902491);
		if (null == sprite) {
			this.loadMissing(gfx, (byte) -59);
			sprite = (Sprite2) this.context.weakCache
					.get(-933902491 * this.primaryItemId);
		}

		return sprite;
	}

	/**
	 * Same as resolvePrimary.
	 */
	public Sprite2 resolvePrimaryC(GfxContext gfx) {
		if (-933902491 * this.primaryItemId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.primaryItemId * -933902491);
		if (null == sprite) {
			this.loadMissing(gfx, (byte) 62);
			sprite = (Sprite2) this.context.weakCache
					.get(-933902491 * this.primaryItemId);
		}

		return sprite;
	}

	/**
	 * Tertiary lookup with fallback to the primary sprite, like resolveSecondary without wrapping.
	 */
	public Sprite2 resolveTertiary(GfxContext gfx) {
		if (-1658718157 * this.tertiaryId < 0) {
			return this.resolvePrimaryOrFail(gfx, 1418279309);
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.tertiaryId * -1658718157);
		if (null == sprite) {
			this.loadMissing(gfx, (byte) 11);
			sprite = (Sprite2) this.context.weakCache
					.get(-1658718157 * this.tertiaryId);
		}

		return sprite;
	}

	/**
	 * Same as resolvePrimary.
	 */
	public Sprite2 resolvePrimaryD(GfxContext gfx) {
		if (-933902491 * this.primaryItemId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.primaryItemId * -933902491);
		if (null == sprite) {
			this.loadMissing(gfx, (byte) 3);
			sprite = (Sprite2) this.context.weakCache
					.get(-933902491 * this.primaryItemId);
		}

		return sprite;
	}

	/**
	 * The fallback target of every quaternary resolver; a negative secondary id returns null, so
	 * the chain ends here.
	 */
	public Sprite2 resolveSecondaryChecked(GfxContext gfx,
			int unused) {
		try {
			if (-622394009 * this.secondaryId < 0) {
				return null;
			}
			Sprite2 sprite = (Sprite2) this.context.weakCache
					.get(-622394009 * this.secondaryId);
			if (sprite == null) {
				this.loadMissing(gfx, (byte) 13);
				sprite = (Sprite2) this.context.weakCache
						.get(-622394009 * this.secondaryId);
			}

			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.k(" + ')');
		}
	}

	/**
	 * Same quaternary lookup and fallback to resolveSecondaryChecked.
	 */
	public Sprite2 resolveQuaternaryC(GfxContext gfx) {
		if (-244714347 * this.quaternaryId < 0) {
			return this.resolveSecondaryChecked(gfx, 1671657190);
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.quaternaryId * -244714347);
		if (sprite == null) {
			this.loadMissing(gfx, (byte) 104);
			sprite = (Sprite2) this.context.weakCache
					.get(-244714347 * this.quaternaryId);
		}

		return sprite;
	}

	/**
	 * Same as resolveSecondaryA.
	 */
	public Sprite2 resolveSecondaryD(GfxContext gfx) {
		if (-622394009 * this.secondaryId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(-622394009 * this.secondaryId);
		if (sprite == null) {
			this.loadMissing(gfx, (byte) -94);
			sprite = (Sprite2) this.context.weakCache
					.get(-622394009 * this.secondaryId);
		}

		return sprite;
	}

	/**
	 * Third copy of the zero-terminated decode loop.
	 */
	void decodeLoop3(ByteReader reader) {
		while (true) {
			int opcode = reader.readUnsignedByte((byte) -2);
			if (opcode == 0) {
				break;
			}

			this.decodeField(reader, opcode, 1861790561);
		}

	}

	/**
	 * Same as resolveSecondaryA.
	 */
	public Sprite2 resolveSecondaryE(GfxContext gfx) {
		if (-622394009 * this.secondaryId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(-622394009 * this.secondaryId);
		if (sprite == null) {
			this.loadMissing(gfx, (byte) 34);
			sprite = (Sprite2) this.context.weakCache
					.get(-622394009 * this.secondaryId);
		}

		return sprite;
	}

	/**
	 * Same tertiary lookup and primary fallback as resolveTertiary.
	 */
	public Sprite2 resolveTertiaryB(GfxContext gfx) {
		if (-1658718157 * this.tertiaryId < 0) {
			return this.resolvePrimaryOrFail(gfx, 1418279309);
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.tertiaryId * -1658718157);
		if (null == sprite) {
			this.loadMissing(gfx, (byte) 92);
			sprite = (Sprite2) this.context.weakCache
					.get(-1658718157 * this.tertiaryId);
		}

		return sprite;
	}

	/**
	 * Every field gets a fixed default that only its own opcode overwrites; cost is never
	 * overwritten.
	 */
	TileGrid() {
		try {
			this.durationBase = -1273309861;
			this.sizeX = -67703357;
			this.actionId = -952802095;
			this.cost = 773042961;
			this.modelId = -1618435698;
			this.primaryItemId = -986780269;
			this.secondaryId = 486193577;
			this.tertiaryId = -419021563;
			this.quaternaryId = -196294333;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.<init>(" + ')');
		}
	}

	/**
	 * Same tertiary lookup and primary fallback as resolveTertiary.
	 */
	public Sprite2 resolveTertiaryC(GfxContext gfx) {
		if (-1658718157 * this.tertiaryId < 0) {
			return this.resolvePrimaryOrFail(gfx, 1418279309);
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.tertiaryId * -1658718157);
		if (null == sprite) {
			this.loadMissing(gfx, (byte) 97);
			sprite = (Sprite2) this.context.weakCache
					.get(-1658718157 * this.tertiaryId);
		}

		return sprite;
	}

	/**
	 * Same as resolveSecondaryA.
	 */
	public Sprite2 resolveSecondaryF(GfxContext gfx) {
		if (-622394009 * this.secondaryId < 0) {
			return null;
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(-622394009 * this.secondaryId);
		if (sprite == null) {
			this.loadMissing(gfx, (byte) -48);
			sprite = (Sprite2) this.context.weakCache
					.get(-622394009 * this.secondaryId);
		}

		return sprite;
	}

	/**
	 * Same quaternary lookup and fallback as resolveQuaternary.
	 */
	public Sprite2 resolveQuaternaryD(GfxContext gfx) {
		if (-244714347 * this.quaternaryId < 0) {
			return this.resolveSecondaryChecked(gfx, 1342563981);
		}
		Sprite2 sprite = (Sprite2) this.context.weakCache
				.get(this.quaternaryId * -244714347);
		if (sprite == null) {
			this.loadMissing(gfx, (byte) 54);
			sprite = (Sprite2) this.context.weakCache
					.get(-244714347 * this.quaternaryId);
		}

		return sprite;
	}

	/**
	 * Same opcode table as decodeField without wrapping; a change to one table must be made in
	 * both, or the readers will drift apart.
	 */
	void decodeField2(ByteReader reader, int opcode) {
		if (opcode == 1) {
			reader.readShort(-1307116550);
		} else if (2 == opcode) {
			this.durationBase = reader.readUnsignedByte((byte) -39) * 11849637;
		} else if (opcode == 3) {
			this.sizeX = reader.readUnsignedByte((byte) -46) * 1549291325;
		} else if (opcode == 4) {
			this.actionId = 0;
		} else if (5 == opcode) {
			this.modelId = reader.readShort(-285756838) * 160949517;
		} else if (6 == opcode) {
			reader.readUnsignedByte((byte) -91);
		} else if (opcode == 7) {
			this.primaryItemId = reader.readSmartNullable(1574081641)
					* 986780269;
		} else if (8 == opcode) {
			this.secondaryId = reader.readSmartNullable(-2037304517)
					* -486193577;
		} else if (9 == opcode) {
			this.tertiaryId = reader.readSmartNullable(413112056) * 419021563;
		} else if (10 == opcode) {
			this.quaternaryId = reader.readSmartNullable(-1728509223)
					* 196294333;
		} else if (11 == opcode) {
			this.actionId = reader.readShort(1817619935) * 952802095;
		}

	}

	/**
	 * Hands the selected reference's entity and context to CacheByteSource.popIntToField, which
	 * takes the value from the script stack.
	 */
	static final void executeMove(ScriptState state, int unused) {
		try {
			// useSecondary picks which widget reference the script acts on; executeRegionUpdate
			// and pushActorHeight use the same switch.
			WidgetRef ref = state.useSecondary ? state.secondaryRef
					: state.primaryRef;
			CacheByteSource.popIntToField(
					ref.entity, ref.context, state, 1859856375);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.cm(" + ')');
		}
	}

	/**
	 * Hands the selected entity and the script state to Base64Util.applyStackValue.
	 */
	static final void executeRegionUpdate(ScriptState state, byte unused) {
		try {
			EntityState entity = state.useSecondary ? state.secondaryRef.entity
					: state.primaryRef.entity;
			Base64Util.applyStackValue(entity, state, -333030763);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.kr(" + ')');
		}
	}

	static final void scriptSendString(ScriptState state, int unused) {
		try {
			// Takes the string from the object stack; a non-String value there fails the cast and
			// is rethrown through the wrapper.
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347)
					* -1254652483];
			// Builds the packet with the connection's cipher, writes a length byte of
			// text.length() + 1 (an empty string gives 1), then the string, and queues it on
			// client.connection.
			SpriteBatch batch = Mode2.createScriptBuffer(
					PacketType.sendString, client.connection.cipher, (byte) -28);
			batch.buffer.putByte(text.length() + 1, (byte) -115);
			batch.buffer.putCString(text, (byte) 0);
			client.connection.enqueue(batch, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.tg(" + ')');
		}
	}

	static final void scriptSendWhisper(ScriptState state, byte unused) {
		try {
			// Same layout as scriptSendString, but with the sendWhisper packet type.
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347)
					* -1254652483];
			SpriteBatch batch = Mode2.createScriptBuffer(
					PacketType.sendWhisper, client.connection.cipher, (byte) -74);
			batch.buffer.putByte(text.length() + 1, (byte) 1);
			batch.buffer.putCString(text, (byte) 0);
			client.connection.enqueue(batch, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.tw(" + ')');
		}
	}

	/**
	 * Only delegates to ScriptUtils.isValidInteger with radix 10 and true, so the result reflects
	 * that integer test.
	 */
	public static boolean isValidChatText(CharSequence sequence,
			byte unused) {
		try {
			return ScriptUtils.isValidInteger(sequence, 10, true, (byte) -56);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.d(" + ')');
		}
	}

	/**
	 * Sets renderState to 0 and the last region and marker fields to fixed values; the script
	 * state is not used.
	 */
	static void resetSettings(int unused) {
		try {
			MapRenderer.renderState = 0;
			MapRenderer.lastRegionId = -946643819;
			MapRenderer.markerX = 1001091935;
			MapRenderer.markerY = 1213438795;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qs.m(" + ')');
		}
	}

    /**
     * Passes the state and guard straight to Widget2.runInputScript.
     */
    static void runOpcode203(ScriptState state, byte guard) {
        try {
            Widget2.runInputScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tilegrid.c203(" + ')');
        }
    }

    /**
     * Passes the state and guard straight to CameraUtil.pushCameraValue.
     */
    static void runOpcode541(ScriptState state, int guard) {
        try {
            CameraUtil.pushCameraValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tilegrid.c541(" + ')');
        }
    }

    /**
     * Passes the state and guard straight to Packet.moveToTile.
     */
    static void runOpcode679(ScriptState state, int guard) {
        try {
            Packet.moveToTile(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tilegrid.c679(" + ')');
        }
    }

    static void runOpcode963(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tilegrid.c963(" + ')');
        }
    }
}
