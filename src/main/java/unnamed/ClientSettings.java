package unnamed;

/**
 * A map scene as ConfigDefinition2.spriteHelper loads it: the sprite drawn on the map for a loc
 * type, its tint and whether it is stretched over the loc's footprint. The mode statics of
 * WorldConfig are reached under this name too (settings is the kind of world the client runs
 * against).
 *
 * The decode format is the plainest one the callers need, in the opcode-loop style of the other
 * definitions: 1 sprite id (smart, -1 for none), 2 tint (24-bit colour), 3 stretch, 0 ends.
 */
public class ClientSettings extends WorldConfig {
	/** The build the client runs as; compared with ThreadUtil.defaultMode. */
	public static Base64Util buildMode;
	/** The window mode the client was started in; compared with Base64Util.resizableMode. */
	public static Base64Util windowMode;

	/** The loader that made this entry; its second archive holds the sprites, its data cache keeps them. */
	MessageBuilder owner;

	public ClientSettings() {
		this.spriteId = -817219045;
	}

	/** Reads opcodes until the 0 terminator. */
	void decode(ByteReader buffer, int guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) -41);
				if (opcode == 0) {
					return;
				}
				readOpcode(buffer, opcode);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ClientSettings.decode(" + ')');
		}
	}

	void readOpcode(ByteReader buffer, int opcode) {
		if (opcode == 1) {
			this.spriteId = buffer.readSmartNullable(-905397365) * 817219045;
		} else if (opcode == 2) {
			this.tintColor = buffer.readMediumBE(-1612368836) * -1029027247;
		} else if (opcode == 3) {
			this.stretch = true;
		}
	}

	/** True when the sprite file is in memory, so getSprite can make it at once. */
	public boolean isLoaded(int guard) {
		try {
			return this.owner.fallbackStore.isFileLoadedInGroup(this.spriteId * -1263800339, 1179681580);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ClientSettings.isLoaded(" + ')');
		}
	}

	/** Same as isLoaded. */
	public boolean isEnabled(int guard) {
		return isLoaded(guard);
	}

	/**
	 * The sprite turned by orientation quarter turns (clockwise) and mirrored left to right when
	 * flip is set; made once per turn and mirror and kept in the owner's data cache. Null when
	 * there is no sprite or its file is not loaded yet.
	 */
	public Sprite2 getSprite(GfxContext gfx, int orientation, boolean flip, int guard) {
		try {
			int id = this.spriteId * -1263800339;
			if (id < 0) {
				return null;
			}
			long key = (long) id << 3 | (long) (orientation & 3) << 1 | (flip ? 1 : 0);
			Sprite2 sprite;
			synchronized (this.owner.dataCache) {
				sprite = (Sprite2) this.owner.dataCache.get(key);
			}
			if (sprite != null) {
				return sprite;
			}
			BitBuffer2 frame;
			synchronized (this.owner.fallbackStore) {
				if (!this.owner.fallbackStore.isFileLoadedInGroup(id, 1179681580)) {
					return null;
				}
				frame = SpriteDecoder2.loadFrame(this.owner.fallbackStore, id);
			}
			if (frame == null) {
				return null;
			}
			if (flip) {
				frame.flipBuffer();
			}
			// The whole canvas, as turnClockwise gives the other orientations.
			frame = new FrameImage(frame.getMaxWidth(), frame.getMaxHeight(), frame.readArray(true));
			for (int turn = orientation & 3; turn > 0; turn--) {
				frame = turnClockwise(frame);
			}
			sprite = gfx.getLightBuffer(frame, true);
			synchronized (this.owner.dataCache) {
				this.owner.dataCache.put(sprite, key);
			}
			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ClientSettings.getSprite(" + ')');
		}
	}

	/** The frame's whole canvas turned a quarter clockwise. */
	static BitBuffer2 turnClockwise(BitBuffer2 frame) {
		int width = frame.getMaxWidth();
		int height = frame.getMaxHeight();
		int[] pixels = frame.readArray(true);
		int[] turned = new int[pixels.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				turned[x * height + (height - 1 - y)] = pixels[y * width + x];
			}
		}
		return new FrameImage(height, width, turned);
	}

	/** Same as ColorConstants.refresh: the step after the chat restriction is set (LoginController, as BufferedFile's copy of the login). */
	static void applyRestrictions(int guard) {
		ColorConstants.refresh(guard);
	}
}
