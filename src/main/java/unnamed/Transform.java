/*
 * Transform holds an id, x and y scales, offsets and flags, and several methods create or fill in
 * copies of those six values. The static helpers cover other jobs. createModel builds a flat
 * textured square once per texture and colour key, caches it, and fits a copy to another model's
 * footprint. interpolate blends four noise values bilinearly. The rest are script ops, a
 * login-state check and an actor animation-sequence update.
 */
package unnamed;

public class Transform {


	int id;

	float scaleX;
	float scaleY;

	int offsetX;

	int offsetY;

	int flags;

	int width;

	int height;

	int pivotX;

	int pivotY;

	float rotation;


	/**
	 * Each of the copy methods passes only id, scales, offsets and flags to the constructor, so
	 * width, height, pivot and rotation start at zero in the copy.
	 */
	Transform duplicate() {
		return new Transform(this.id * 1489067779, this.scaleX, this.scaleY, this.offsetX * -480639873, this.offsetY * -1640223687, this.flags * -1957371303);
	}


	Transform replicate() {
		return new Transform(this.id * 1489067779, this.scaleX, this.scaleY, this.offsetX * -480639873, this.offsetY * -1640223687, this.flags * -1957371303);
	}


	Transform copyWithId(int unused) {
		try {
			return new Transform(this.id * 1489067779, this.scaleX, this.scaleY, this.offsetX * -480639873, this.offsetY * -1640223687, this.flags * -1957371303);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.m(" + ')');
		}
	}


	/**
	 * The scales are first set to 1.0 and then overwritten, so only the id-only constructor relies
	 * on that default.
	 */
	Transform(int id, float scaleX, float scaleY, int offsetX, int offsetY, int flags) {
		try {
			this.scaleX = 1.0F;
			this.scaleY = 1.0F;
			this.id = id * -1967291477;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.offsetX = offsetX * 124894079;
			this.offsetY = offsetY * -942013943;
			this.flags = flags * 1427916265;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.<init>(" + ')');
		}
	}

	/**
	 * Overwrites the six shared fields in place; width, height, pivot and rotation keep the values
	 * this object already had.
	 */
	void copyState(Transform other, int unused) {
		try {
			this.scaleX = other.scaleX;
			this.scaleY = other.scaleY;
			this.offsetX = other.offsetX * 1;
			this.offsetY = other.offsetY * 1;
			this.id = other.id * 1;
			this.flags = other.flags * 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.f(" + ')');
		}
	}


	/**
	 * Leaves scales at 1.0 and offsets and flags at zero.
	 */
	Transform(int id) {
		try {
			this.scaleX = 1.0F;
			this.scaleY = 1.0F;
			this.id = id * -1967291477;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.<init>(" + ')');
		}
	}


	Transform snapshot() {
		return new Transform(this.id * 1489067779, this.scaleX, this.scaleY, this.offsetX * -480639873, this.offsetY * -1640223687, this.flags * -1957371303);
	}


	Transform copyOf() {
		return new Transform(this.id * 1489067779, this.scaleX, this.scaleY, this.offsetX * -480639873, this.offsetY * -1640223687, this.flags * -1957371303);
	}


	void copyFrom(Transform other) {
		this.scaleX = other.scaleX;
		this.scaleY = other.scaleY;
		this.offsetX = other.offsetX * 1;
		this.offsetY = other.offsetY * 1;
		this.id = other.id * 1;
		this.flags = other.flags * 1;
	}


	void setFrom(Transform other) {
		this.scaleX = other.scaleX;
		this.scaleY = other.scaleY;
		this.offsetX = other.offsetX * 1;
		this.offsetY = other.offsetY * 1;
		this.id = other.id * 1;
		this.flags = other.flags * 1;
	}


	void overwrite(Transform other) {
		this.scaleX = other.scaleX;
		this.scaleY = other.scaleY;
		this.offsetX = other.offsetX * 1;
		this.offsetY = other.offsetY * 1;
		this.id = other.id * 1;
		this.flags = other.flags * 1;
	}

	public static Model createModel(GfxContext gfx, int unused, int rotationY, int rotationX, int offsetY, Model source, short texture, byte color, Lighting lighting, byte unused2) {
		try {
			if (null == source) {
				return null;
			} else {
				// Lighting adds its own flags to the base set, and bit 512 is then cleared.
				int modelFlags = 2055;
				if (null != lighting) {
					modelFlags = (modelFlags | lighting.getFlags((byte) 67)) & -513;
				}

				// Packs the texture's low 16 bits above the colour's 8 bits. Texture 5 with colour
				// 3 gives (5 << 8) | 3 = 1283, and texture -1 becomes 65535 through the mask.
				long cacheKey = (long)(texture & '\uffff') << 8 | (long)(color & 255);
				Model cached;
				synchronized(ModelFactory.modelCache) {
					cached = (Model)ModelFactory.modelCache.get(cacheKey);
				}

				// The cached square is rebuilt when it is missing or when getCellWidth reports a
				// nonzero result for its flags; in that case the new flags come from getCellHeight
				// over both flag sets.
				if (null == cached || gfx.getCellWidth(cached.getFlags(), modelFlags) != 0) {
					if (cached != null) {
						modelFlags = gfx.getCellHeight(modelFlags, cached.getFlags());
					}

					// flat square of two triangles centred on the origin
					ModelBuilder builder = new ModelBuilder(4, 2, 2);
					// The square spans -128..128 on x and z at height 0.
					int halfSize = 128;
					int[] vertices = new int[]{builder.addVertex(-halfSize, 0, -halfSize), builder.addVertex(halfSize, 0, -halfSize), builder.addVertex(halfSize, 0, halfSize), builder.addVertex(-halfSize, 0, halfSize)};
					builder.addFace(0, 1, 2, (byte)1, (byte)0, (short)0, (byte)color, (short)texture);
					builder.addFace(0, 2, 3, (byte)1, (byte)0, (short)0, (byte)color, (short)texture);
					builder.addTextureMapping((short) 1, (short) 2, (short) 0);
					builder.addTextureMapping((short)2, (short)3, (short)0);
					cached = gfx.openCursor(builder, modelFlags, ModelFactory.seed * 1203720199, 64, 768);
					synchronized(ModelFactory.modelCache) {
						ModelFactory.modelCache.putSingle(cached, cacheKey);
					}
				}

				Model result = null;
				int minX = source.getMinX();
				int maxX = source.getMaxX();
				int minZ = source.getMinZ();
				int maxZ = source.getMaxZ();
				if (lighting != null) {
					// Each call works on the result of cached.copy rather than the cached square.
					// For a source with x from -64 to 192, the x factor is 256 >> 1 = 128 and the
					// x centre is 128 >> 1 = 64; the y factor is always 128.
					result = cached.copy((byte) 3, modelFlags, true);
					result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
					result.translate(minX + maxX >> 1, 0, minZ + maxZ >> 1);
					// With lighting, the only difference is that drawSimpleAlt is applied after
					// scaling and placing the copy.
					lighting.drawSimpleAlt(result, (byte)-8);
				} else {
					result = cached.copy((byte) 3, modelFlags, true);
					result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
					result.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
				}

				// Zero values skip each call; rotation about y comes first, then x, then the
				// vertical shift.
				if (rotationY != 0) {
					result.rotateY(rotationY);
				}

				if (rotationX != 0) {
					result.rotateX(rotationX);
				}

				if (offsetY != 0) {
					result.translate(0, offsetY, 0);
				}


				return result;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.f(" + ')');
		}
	}

	/**
	 * The mask x & (cellSize - 1) gives the offset inside a cell only when cellSize is a power of
	 * two. For x = 37 and cellSize 16, the cell is 2 and the offset 5. Corner noise values are
	 * blended along x on both rows, then between the rows along y.
	 */
	static final int interpolate(int x, int y, int cellSize, byte unused) {
		try {
			int cellX = x / cellSize;
			int fracX = x & cellSize - 1;
			int cellY = y / cellSize;
			int fracY = y & cellSize - 1;
			int bottomLeft = SoundEffects.smoothNoise(cellX, cellY, 1474630517);
			int bottomRight = SoundEffects.smoothNoise(cellX + 1, cellY, 1474630517);
			int topLeft = SoundEffects.smoothNoise(cellX, 1 + cellY, 1474630517);
			int topRight = SoundEffects.smoothNoise(1 + cellX, 1 + cellY, 1474630517);
			int bottom = BackgroundTask.interpolateColor(bottomLeft, bottomRight, fracX, cellSize, -527307211);
			int top = BackgroundTask.interpolateColor(topLeft, topRight, fracX, cellSize, -1515190683);
			return BackgroundTask.interpolateColor(bottom, top, fracY, cellSize, -502813675);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.g(" + ')');
		}
	}

	static final void runClientScript(ScriptState stack, byte unused) {
		try {
			WidgetRef component = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
			AlphaFalloff.setShapeFromIds(component.entity, component.context, stack, -356056355);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.ik(" + ')');
		}
	}

	/**
	 * Pops a string and sends it in a scriptText packet: first a byte holding encodedLength(text),
	 * then the string.
	 */
	static final void sendMessage(ScriptState stack, int unused) {
		try {
			String text = (String)stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
			SpriteBatch packet = Mode2.createScriptBuffer(PacketType.scriptText, client.connection.cipher, (byte)-86);
			packet.buffer.writeByte(StringHelper.encodedLength(text, (byte)41), (byte)-9);
			packet.buffer.writeString(text, (byte)0);
			client.connection.send(packet, 514902777);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.xu(" + ')');
		}
	}

	/**
	 * Pops a value and a bit position and pushes the value with that bit cleared, since -1 - (1 <<
	 * bit) equals ~(1 << bit). For value 13 and bit 2 the result is 9. Java uses only the low five
	 * bits of the shift count, so bit 33 clears bit 1.
	 */
	static final void bitClear(ScriptState stack, byte unused) {
		try {
			stack.intStackSize -= -1458408678;
			int value = stack.intStack[stack.intStackSize * -1503809211];
			int bit = stack.intStack[1 + -1503809211 * stack.intStackSize];
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = value & -1 - (1 << bit);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.abh(" + ')');
		}
	}

	/**
	 * Pushes 1 when the inventory state's stored value is 1, otherwise 0.
	 */
	static final void pushFlag(ScriptState stack, int unused) {
		try {
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.inventoryState.getStoredValue((byte) 9) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.aol(" + ')');
		}
	}

	/**
	 * The popped key's upper 16 bits select the group; key 0x00050003 uses ParamTypes.groups[5].
	 */
	static final void runScriptOp(ScriptState stack, int unused) {
		try {
			int componentKey = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			SceneLayer.updateName(ParamUtil.lookupEntry(componentKey, 96108852), ParamTypes.groups[componentKey >> 16], stack, -1243421769);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.fs(" + ')');
		}
	}

	/**
	 * Does nothing unless the game-state comparison with 10 holds and isNotState5 is false; then,
	 * if SubtitleDecoder is not ready, it switches the client to state 16.
	 */
	public static void checkLoginState(int unused) {
		try {
			if (10 != client.gameState * 462140083) {
				return;
			}

			if (PacketUtil.isNotState5(-1210461563)) {
				return;
			}

			if (!SubtitleDecoder.isReady((byte) -63)) {
				MapIndex.setClientState(16, (byte) -73);
				return;
			}


		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.m(" + ')');
		}
	}

	/**
	 * The first loop reads sequenceIds at every index of the actor's current array, so the new
	 * array must be at least as long.
	 */
	public static void updateTargetPath(Actor2 actor, int[] sequenceIds, int delay, boolean resetStart, int unused) {
		try {
			if (actor.sequenceIds != null) {
				boolean same = true;

				for(int i = 0; i < actor.sequenceIds.length; ++i) {
					if (actor.sequenceIds[i] != sequenceIds[i]) {
						same = false;
						break;
					}
				}

				Lighting animation = actor.animation;
				if (same && animation.isPlaying(-1982926580)) {
					// On a repeat of the playing sequence, restart mode 1 restarts it, mode 2
					// lets it play its repeats again, and any other mode leaves it running.
					int restartMode = 72710675 * actor.animation.getSequence(-1529262876).colourD;
					if (restartMode == 1) {
						animation.restart(delay, -1742108471);
					}

					if (restartMode == 2) {
						animation.stop(-1139699103);
					}
				}
			}

			boolean allEmpty = true;

			// A slot takes the new array when the actor has none, the slot is -1, or the new id's
			// colourC is at least the old one's. After the first adoption, actor.sequenceIds is
			// the new array, so later slots compare an id with itself and pass again.
			for(int i = 0; i < sequenceIds.length; ++i) {
				if (sequenceIds[i] != -1) {
					allEmpty = false;
				}

				if (actor.sequenceIds == null || -1 == actor.sequenceIds[i] || ScriptOpcodes5.cacheHolder.get(sequenceIds[i], (byte) 16).colourC * 530304519 >= ScriptOpcodes5.cacheHolder.get(actor.sequenceIds[i], (byte) 16).colourC * 530304519) {
					actor.sequenceIds = sequenceIds;
					actor.animation.setDelayChecked(delay, (short) -30333 );
					if (resetStart) {
						// With resetStart, pendingSteps is reset from pathLength each time the
						// array is adopted.
						actor.pendingSteps = -1035867799 * actor.pathLength;
					}
				}
			}

			// When every incoming id is -1, the array is adopted even if no slot passed the check
			// above.
			if (allEmpty) {
				actor.sequenceIds = sequenceIds;
				actor.animation.setDelayChecked(delay, (short) -19496 );
				if (resetStart) {
					actor.pendingSteps = -1035867799 * actor.pathLength;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "at.ji(" + ')');
		}
	}
}
