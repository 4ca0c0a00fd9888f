package unnamed;

/**
 * One instruction type of the script interpreter. The opcode selects the handler in
 * UiState.dispatchOpcode; ignoreResponse marks the instructions whose operand is stored as a full
 * int rather than a single byte (ScriptLoader.readSlot).
 */
public class Frame {

	/** Ends the running script, or returns to the calling frame (dispatch case 118). */
	public static final Frame RETURN = new Frame(118, false);

	/*
	 * The interpreter's own instructions. The handlers of the first seven had no case in
	 * UiState.dispatchOpcode, so they take the numbers after the last case there (1148 on); GOSUB
	 * is case 625. ScriptLoader.readSlot reads their operands: CODED is a typed constant that
	 * becomes ZERO_LIMIT (int), NAMED_FOUR (long) or stays CODED (string); NAMED_ONE/NAMED_TWO name
	 * a variable, MAPPED/NAMED_THREE a part of one.
	 */
	/** Pushes its int operand. */
	public static final Frame ZERO_LIMIT = new Frame(1148, true);
	/** Pushes its string operand; in the stream, a constant of any type. */
	public static final Frame CODED = new Frame(1149, false);
	/** Pushes its long operand. */
	public static final Frame NAMED_FOUR = new Frame(1150, false);
	/** Pushes the value of a variable. */
	public static final Frame NAMED_ONE = new Frame(1151, false);
	/** Pops a value into a variable. */
	public static final Frame NAMED_TWO = new Frame(1152, false);
	/** Pushes the value of a variable part (bit field). */
	public static final Frame MAPPED = new Frame(1153, false);
	/** Pops an int into a variable part (bit field). */
	public static final Frame NAMED_THREE = new Frame(1154, false);
	/** Calls the script whose id is its int operand (case 625, ScriptOpcodes5.enterScript). */
	public static final Frame GOSUB = new Frame(625, true);

	/** Dispatch cases whose handlers read a full int operand (jumps, string join count). */
	static final int[] INT_OPERANDS = { 455, 589, 697, 796, 1018, 1044 };

	/** Every instruction, indexed by the number the script stream gives it (its opcode). */
	static Frame[] frames;

	/**
	 * The instruction table ScriptLoader reads a script with: index n holds the instruction with
	 * opcode n. Built once.
	 */
	static synchronized Frame[] getFrames(int guard) {
		try {
			if (frames == null) {
				Frame[] table = new Frame[NAMED_THREE.opcode * -521941971 + 1];
				Frame[] own = { RETURN, ZERO_LIMIT, CODED, NAMED_FOUR, NAMED_ONE, NAMED_TWO, MAPPED, NAMED_THREE, GOSUB };
				for (int i = 0; i < own.length; i++) {
					table[own[i].opcode * -521941971] = own[i];
				}
				for (int i = 0; i < table.length; i++) {
					if (table[i] == null) {
						boolean intOperand = false;
						for (int j = 0; j < INT_OPERANDS.length; j++) {
							if (INT_OPERANDS[j] == i) {
								intOperand = true;
							}
						}
						table[i] = new Frame(i, intOperand);
					}
				}
				frames = table;
			}
			return frames;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "Frame.getFrames(" + ')');
		}
	}

	/**
	 * Runs one of the interpreter's own instructions (opcodes 1148 to 1154, UiState.dispatchOpcode
	 * hands them over here).
	 */
	static final void dispatchOwn(Frame frame, ScriptState state, int guard) {
		try {
			if (frame == ZERO_LIMIT) {
				pushIntOperand(state, guard);
			} else if (frame == CODED) {
				ScriptOps6.pushLocalVar(state, (byte) 0);
			} else if (frame == NAMED_FOUR) {
				SceneLayer.pushLongValue(state, (short) 0);
			} else if (frame == NAMED_ONE) {
				RangedState.pushRangeOperand(state, guard);
			} else if (frame == NAMED_TWO) {
				popToVariable(state, guard);
			} else if (frame == MAPPED) {
				TileCoord.opGetComponentValue(state, (byte) 0);
			} else if (frame == NAMED_THREE) {
				try {
					NegativeLimitState.pushLimitOperand(state, guard);
				} catch (ProtocolException e) {
					throw new RuntimeException(e);
				}
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "Frame.dispatchOwn(" + ')');
		}
	}

	/** ZERO_LIMIT: pushes the int operand of the current instruction. */
	static final void pushIntOperand(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.intOperands[state.programCounter * -1351014445];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "Frame.pushIntOperand(" + ')');
		}
	}

	/**
	 * NAMED_TWO: pops a value of the variable's type and stores it through the accessor bound to
	 * the variable's domain (primary bindings for an operand of 0, secondary otherwise); the
	 * counterpart of RangedState.pushRangeOperand.
	 */
	static final void popToVariable(ScriptState state, int guard) {
		try {
			DefinitionParser parser = (DefinitionParser) state.script.objectValues[state.programCounter * -1351014445];
			ValueAccessor accessor = (ValueAccessor) (state.intOperands[state.programCounter * -1351014445] == 0 ? state.bindings.get(parser.handler) : state.secondaryBindings.get(parser.handler));
			ValueType type = parser.definition.getValueType(2101553876);
			if (type == ValueType.INTEGER) {
				accessor.putInt(parser, state.intStack[(state.intStackSize -= 1418279309) * -1503809211], guard);
			} else if (type == ValueType.LONG) {
				accessor.writeLong(parser, state.longStack[(state.longStackSize -= -1618788217) * -1740536521]);
			} else if (type == ValueType.STRING) {
				accessor.putObject(parser, state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483], guard);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "Frame.popToVariable(" + ')');
		}
	}

	/**
	 * Sets one retexture of the component's npc model override, the texture twin of the recolour op
	 * DeltaEncoder.setTileHeight: pops the texture id, then the 1-based retexture slot, which must
	 * fall inside the type's retexture list (SceneObjectDefinition2.buildModel reads faceTypes).
	 */
	static final void setLayerShorts(EntityState component, ScriptState state, int guard) {
		try {
			int texture = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			int slot = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] - 1;
			if (6 != component.modelType * -590067947 && 2 != component.modelType * -590067947) {
				throw new RuntimeException("");
			}
			SceneObjectDefinition2 definition = XpTable.xpService.lookup(-1723742819 * component.animIndex, 1399214824);
			if (component.shader == null) {
				component.shader = new ModelData4(definition, component.modelType * -590067947 == 6);
			}
			component.shader.hash = ExecutionMode.nextSeed(-1799714972) * -3844107680740549099L;
			if (definition.textureIdsSub != null && slot >= 0 && slot < definition.textureIdsSub.length) {
				component.shader.faceTypes[slot] = (short) texture;
				ItemWarning.markRegionLoaded(component, (byte) 55);
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "Frame.setLayerShorts(" + ')');
		}
	}

	/** The opcode, stored multiplied: read it through -521941971. */
	final int opcode;
	public final boolean ignoreResponse;

	Frame(int opcode, boolean ignoreResponse) {
		try {
			this.opcode = opcode * -1256692827;
			this.ignoreResponse = ignoreResponse;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "Frame.<init>(" + ')');
		}
	}

	/**
	 * The worker of RenderUtil.executeScriptFrame (active component, tag lm.og) and
	 * KeyedNode.dispatchScriptOp (by id, nv.oi): ProgramBlock.setScriptText (em.of), the one worker
	 * of tag block o without an active-component op; it pops a string and sets the component's
	 * script arguments from it.
	 */
	static final void setStringArg(EntityState component, ScriptContext context, ScriptState state, int guard) {
		ProgramBlock.setScriptText(component, context, state, guard);
	}

	/** The runtimes ScriptCommand.findWidgetById scans: the code names none, so a new empty array. */
	static ScriptRuntime[] getRuntimes(int guard) {
		return new ScriptRuntime[0];
	}

    static void activeLinkWorld(ScriptState state, byte guard) {
        try {
            ScriptOpcode2.pushCompositeId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "frame.c450(" + ')');
        }
    }

    static void runOpcode574(ScriptState state, int guard) {
        try {
            LocTypeLoader.pushStatusValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "frame.c574(" + ')');
        }
    }

    static void runOpcode872(ScriptState state, int guard) {
        try {
            ScriptCommands.applyOffsetCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "frame.c872(" + ')');
        }
    }

    static void runOpcode1143(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "frame.c1143(" + ')');
        }
    }
}
