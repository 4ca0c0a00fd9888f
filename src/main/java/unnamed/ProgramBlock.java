/*
 * Reads a list of steps, each a kind byte and two short values packed into one int, and writes
 * them into an actor's path. Each fill method places the model at the first step's position
 * through ModelHolder2, then copies all steps in reverse order into the actor's tile and direction
 * arrays. The static helpers return a fixed LoginResult array and set an entity's text and
 * arguments from the script's object stack.
 */
package unnamed;

public class ProgramBlock {

	/**
	 * Parallel to packedPositions; both arrays hold one entry per step.
	 */
	final int[] kinds;
	/**
	 * Each entry holds the first short in its upper 16 bits and the second in its lower 16 bits.
	 */
	final int[] packedPositions;
	/**
	 * The fill methods test kinds against the literal values 0 and 2, matching these constants.
	 */
	static final int KIND_ZERO = 0;
	static final int KIND_TWO = 2;

	void fillFrames(ModelHolder2 holder, int index) {
		// An empty block throws here because index 0 does not exist.
		int first = this.packedPositions[0];
		holder.drawModel(index, first >>> 16, first & '\uffff', 1631591088);
		Actor2 actor = holder.getModel(489558355);
		// pathLength is reset before the loop so the new path is written from the start.
		actor.pathLength = 0;

		// Walking backwards writes the last step into slot 0 and the first step last.
		for(int i = this.kinds.length - 1; i >= 0; --i) {
			int kind = this.kinds[i];
			int packed = this.packedPositions[i];
			actor.tilesX[actor.pathLength * -202966885] = packed >> 16;
			actor.tilesY[-202966885 * actor.pathLength] = packed & '\uffff';
			byte facing = Shared.modeDefault.id;
			// Kind 0 maps to modeThird, kind 2 to modeSecond, and any other kind keeps
			// modeDefault.
			if (0 == kind) {
				facing = Shared.modeThird.id;
			} else if (kind == 2) {
				facing = Shared.modeSecond.id;
			}

			actor.pathDirs[actor.pathLength * -202966885] = facing;
			actor.pathLength += 650390931;
		}

	}

	ProgramBlock(ByteReader reader) {
		try {
			int count = reader.readSmartUnsigned(-351331511);
			this.kinds = new int[count];
			this.packedPositions = new int[count];

			for(int i = 0; i < count; ++i) {
				int kind = reader.readUnsignedByte((byte) -8);
				this.kinds[i] = kind;
				int high = reader.readShort(-218064854);
				int low = reader.readShort(1131062080);
				// Example: 50 and 60 give 50 * 65536 + 60 = 3276860, which the fill methods split
				// back into 50 and 60 when the low half is within 0..65535.
				this.packedPositions[i] = (high << 16) + low;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "em.<init>(" + ')');
		}
	}

	/**
	 * Same steps as fillFrames.
	 */
	void fillGroups(ModelHolder2 holder, int index) {
		int first = this.packedPositions[0];
		holder.drawModel(index, first >>> 16, first & '\uffff', 1631591088);
		Actor2 actor = holder.getModel(489558355);
		actor.pathLength = 0;

		for(int i = this.kinds.length - 1; i >= 0; --i) {
			int kind = this.kinds[i];
			int packed = this.packedPositions[i];
			actor.tilesX[actor.pathLength * -202966885] = packed >> 16;
			actor.tilesY[-202966885 * actor.pathLength] = packed & '\uffff';
			byte facing = Shared.modeDefault.id;
			if (0 == kind) {
				facing = Shared.modeThird.id;
			} else if (kind == 2) {
				facing = Shared.modeSecond.id;
			}

			actor.pathDirs[actor.pathLength * -202966885] = facing;
			actor.pathLength += 650390931;
		}

	}

	/**
	 * Same steps as fillFrames.
	 */
	void fillSlots(ModelHolder2 holder, int index) {
		int first = this.packedPositions[0];
		holder.drawModel(index, first >>> 16, first & '\uffff', 1631591088);
		Actor2 actor = holder.getModel(489558355);
		actor.pathLength = 0;

		for(int i = this.kinds.length - 1; i >= 0; --i) {
			int kind = this.kinds[i];
			int packed = this.packedPositions[i];
			actor.tilesX[actor.pathLength * -202966885] = packed >> 16;
			actor.tilesY[-202966885 * actor.pathLength] = packed & '\uffff';
			byte facing = Shared.modeDefault.id;
			if (0 == kind) {
				facing = Shared.modeThird.id;
			} else if (kind == 2) {
				facing = Shared.modeSecond.id;
			}

			actor.pathDirs[actor.pathLength * -202966885] = facing;
			actor.pathLength += 650390931;
		}

	}

	/**
	 * Same steps as fillFrames, with any RuntimeException, including the one from an empty block,
	 * wrapped with a tag.
	 */
	void fillFramesChecked(ModelHolder2 holder, int index, int flag) {
		try {
			int first = this.packedPositions[0];
			holder.drawModel(index, first >>> 16, first & '\uffff', 1631591088);
			Actor2 actor = holder.getModel(489558355);
			actor.pathLength = 0;

			for(int i = this.kinds.length - 1; i >= 0; --i) {
				int kind = this.kinds[i];
				int packed = this.packedPositions[i];
				actor.tilesX[actor.pathLength * -202966885] = packed >> 16;
				actor.tilesY[-202966885 * actor.pathLength] = packed & '\uffff';
				byte facing = Shared.modeDefault.id;
				if (0 == kind) {
					facing = Shared.modeThird.id;
				} else if (kind == 2) {
					facing = Shared.modeSecond.id;
				}

				actor.pathDirs[actor.pathLength * -202966885] = facing;
				actor.pathLength += 650390931;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "em.m(" + ')');
		}
	}

	public static LoginResult[] getDirections(int flag) {
		try {
			// A new array of the ten results in numbered order is built on each call.
			return new LoginResult[]{LoginResult.RESULT_1, LoginResult.RESULT_2, LoginResult.RESULT_3, LoginResult.RESULT_4, LoginResult.RESULT_5, LoginResult.RESULT_6, LoginResult.RESULT_7, LoginResult.RESULT_8, LoginResult.RESULT_9, LoginResult.RESULT_10};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "em.m(" + ')');
		}
	}

	static final void setScriptText(EntityState state, ScriptContext context, ScriptState script, int flag) {
		try {
			String text = (String) script.objectStack[(script.objectStackSize -= -1990730347) * -1254652483];
			// When readIntArrayOperand returns an array, the final character of text is dropped
			// before the arguments are built from it.
			int[] operands = SurfaceCache.readIntArrayOperand(text, script, 1831542314);
			if (null != operands) {
				text = text.substring(0, text.length() - 1);
			}

			state.animationObjects = HandlerFactory.buildArgs(text, script, (byte) 3);
			// fadeB receives the operand array or null, and isLoaded is set only after both fields
			// are assigned.
			state.fadeB = operands;
			state.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "em.of(" + ')');
		}
	}

	/** Same as fillFramesChecked. */
	void assign(ModelHolder2 holder, int index, int flag) {
		this.fillFramesChecked(holder, index, flag);
	}
}
