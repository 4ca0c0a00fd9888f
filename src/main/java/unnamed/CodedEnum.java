/*
 * Defines three fixed coded constants whose code is stored as a product with a constant; three
 * identical getters each return code multiplied by a second constant. Four values-style factories
 * each build a new three-element array. The class also holds static script handlers: pushing a
 * player flag, a conditional jump on two long-stack values, reading a string argument into an
 * entity, switching a session mode, decoding a ModelGroup from archive bytes, and easing the
 * camera toward a target point.
 */
package unnamed;

public class CodedEnum implements IntSource {

	final int code;

	static final CodedEnum ZERO = new CodedEnum(0);

	static final CodedEnum ONE = new CodedEnum(1);

	static final CodedEnum TWO = new CodedEnum(2);

	@Override
	public int getCode() {
		return 1277797857 * code;
	}

	@Override
	public int getCodeChecked(byte dummy) {
		try {
			return 1277797857 * code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.f(" + ')');
		}
	}

	/**
	 * Each call returns a new array, so a caller may change it without affecting other callers.
	 */
	public static CodedEnum[] values() {
		return new CodedEnum[]{ZERO, ONE, TWO};
	}

	public static CodedEnum[] valuesCopy() {
		return new CodedEnum[]{ZERO, ONE, TWO};
	}

	@Override
	public int getCodeAlt() {
		return 1277797857 * code;
	}

	CodedEnum(int code) {
		try {
			this.code = 1222204961 * code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.<init>(" + ')');
		}
	}

	public static CodedEnum[] valuesList() {
		return new CodedEnum[]{ZERO, ONE, TWO};
	}

	public static CodedEnum[] valuesArray() {
		return new CodedEnum[]{ZERO, ONE, TWO};
	}

	/**
	 * Returns GameLoader.loadStep multiplied by a constant; the dummy argument is unused.
	 */
	public static int getWorldIndex(int dummy) {
		try {
			return 2085479243 * GameLoader.loadStep;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.i(" + ')');
		}
	}

	static final void setTextField(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
		try {
			// Pops the top string; if readIntArrayOperand returns non-null for it, the last
			// character is dropped before it is turned into arguments.
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			if (SurfaceCache.readIntArrayOperand(text, state, 817567383) != null) {
				text = text.substring(0, text.length() - 1);
			}
			entity.extraParamsJ = HandlerFactory.buildArgs(text, state, (byte) 3);
			// Set only after the field is written, so a reader that sees isLoaded also sees the
			// new arguments.
			entity.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.lm(" + ')');
		}
	}

	static final void pushPlayerFlag(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.getPlayerFlag((short) -25334);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.aor(" + ')');
		}
	}

	static final void jumpIfLess(ScriptState state, int dummy) {
		try {
			state.longStackSize -= 1057390862;
			// Pops two longs and branches when the lower slot is greater than or equal to the
			// upper one, adding the operand at the current program counter to it; otherwise
			// execution falls through.
			if (state.longStack[state.longStackSize * -1740536521] >= state.longStack[state.longStackSize * -1740536521 + 1]) {
				state.programCounter += state.intOperands[state.programCounter * -1351014445] * -2102998949;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.bd(" + ')');
		}
	}

	static final void resetSession(ScriptState state, int dummy) {
		try {
			// Any popped value other than 1 is passed as 0; the request is sent and sessionActive
			// cleared only after the mode is set.
			ObjectDefinition.options.setMode(ObjectDefinition.options.weatherState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1 ? 1 : 0, (byte) -126);
			FlagSettings.sendRequest(1125613380);
			client.sessionActive = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.anu(" + ')');
		}
	}

	static ModelGroup decodeSequence(Archive archive, int group, int file, int dummy) {
		try {
			ByteReader reader = new ByteReader(archive.getFileData(group, file, -220665106));
			// The stream is read in a fixed order: two strings, two signed ints, one byte tested
			// against 1 as a flag, then two unsigned bytes; the region count byte follows.
			ModelGroup result = new ModelGroup(file, reader.readString(-26601221), reader.readString(-26601221), reader.readIntSigned((byte) 0), reader.readIntSigned((byte) 0), reader.readUnsignedByte((byte) -14) == 1, reader.readUnsignedByte((byte) -86), reader.readUnsignedByte((byte) 28));
			int count = reader.readUnsignedByte((byte) 78);
			for (int i = 0; i < count; ++i) {
				// Each region record is one unsigned byte followed by eight shorts, appended to
				// the end of the list; a count of 0 leaves the list empty.
				result.regions.linkLast(new AreaMapping(reader.readUnsignedByte((byte) -12), reader.readShort(1843361056), reader.readShort(2035978903), reader.readShort(-1855655750), reader.readShort(1481314771), reader.readShort(1931344563), reader.readShort(2083492457), reader.readShort(562229320), reader.readShort(1092137578)), (byte) 3);
			}

			// Bounds are recomputed once, after every region is linked, so they cover all records.
			result.recomputeBounds(168748935);
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.c(" + ')');
		}
	}

	static final void updateCameraSmooth(long elapsed) {
		try {
			Coordinate origin = GameEngine.pool.onSegmentAdvance().origin;
			int targetX = 1204182287 * client.cameraBaseX + (int) origin.x;
			int targetY = -45850695 * client.cameraBaseY + (int) origin.z;
			// Jump straight to the target when it is too far away
			if (-77995641 * SceneObjectDefinition.loadDepth - targetX < -2000 || -77995641 * SceneObjectDefinition.loadDepth - targetX > 2000 || ActionType2.sequenceNumber * 1584908891 - targetY < -2000 || 1584908891 * ActionType2.sequenceNumber - targetY > 2000) {
				SceneObjectDefinition.loadDepth = targetX * 568202295;
				ActionType2.sequenceNumber = targetY * 1534875091;
			}

			int delta;
			if (targetX != -77995641 * SceneObjectDefinition.loadDepth) {
				delta = targetX - -77995641 * SceneObjectDefinition.loadDepth;
				// The step is delta scaled by elapsed/320, forced to at least one unit toward the
				// target and never past it. For example, with delta 100: elapsed 20 gives 6, and
				// elapsed 400 gives 125, cut back to 100. With delta 5 and elapsed 20, the step of
				// 0 becomes 1.
				int step = (int) (elapsed * delta / 320L);
				if (delta > 0) {
					if (step == 0) {
						step = 1;
					} else if (step > delta) {
						step = delta;
					}
				} else if (step == 0) {
					step = -1;
				} else if (step < delta) {
					step = delta;
				}

				SceneObjectDefinition.loadDepth += step * 568202295;
			}

			if (targetY != ActionType2.sequenceNumber * 1584908891) {
				delta = targetY - 1584908891 * ActionType2.sequenceNumber;
				// Same easing as the x axis, so both axes converge at the same proportional rate.
				int step = (int) (delta * elapsed / 320L);
				if (delta > 0) {
					if (0 == step) {
						step = 1;
					} else if (step > delta) {
						step = delta;
					}
				} else if (step == 0) {
					step = -1;
				} else if (step < delta) {
					step = delta;
				}

				ActionType2.sequenceNumber += step * 1534875091;
			}

			// Yaw and pitch advance by momentum times elapsed/6 whether or not the position moved,
			// and the zoom is updated after them.
			client.cameraYaw += client.horizontalMomentum * elapsed / 6.0F;
			client.cameraPitch += client.verticalMomentum * elapsed / 6.0F;
			MonotonicClock.updateCameraZoom((short) -647);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ng.gk(" + ')');
		}
	}
}
