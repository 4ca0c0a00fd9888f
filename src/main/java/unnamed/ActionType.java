/*
 * Defines ten fixed action-type constants, each pairing a BitMask with an integer id. Several are
 * created through subclasses (WidgetRenderer, ScriptVarOps, SceneHelper, DefinitionLookup,
 * CommandResolver), and the rest as plain ActionType. The resolve methods use parser.clickable to
 * choose between resolveDefault, which a subclass may override, and a direct lookup on the
 * parser's definition. The id and mask getters all read the same two final fields, and the values
 * methods list every constant in one fixed order. The static handlers each pop their operands from
 * a ScriptState and pass them to another part of the client.
 */
package unnamed;

public class ActionType implements IntSource {

	static Sprite2[] icons;
	/** Sprites built from the frames of a sprite group, one per frame; null when released. */
	static Sprite2[] handlers;
	public static final ActionType USE;
	public static final ActionType EXAMINE;
	static final ActionType TALK;
	public static final ActionType ATTACK;
	final int typeId;
	static final ActionType SPECIAL;
	static final ActionType WALK;
	public static final ActionType CAST;
	public static final ActionType SELECT;
	final BitMask type;
	static final ActionType CANCEL;
	static final ActionType HOVER;

	static {
		USE = new WidgetRenderer(BitMask.MASK_60, 0, true, true);
		SELECT = new ScriptVarOps(BitMask.MASK_61, 1, false, true);
		ATTACK = new SceneHelper(BitMask.MASK_63, 2, true, true);
		TALK = new DefinitionLookup(BitMask.MASK_68, 3, false, false);
		HOVER = new ActionType(BitMask.MASK_64, 4, false, false);
		WALK = new ActionType(BitMask.MASK_65, 5, true, false);
		EXAMINE = new ActionType(BitMask.MASK_66, 6, true, true);
		CAST = new ActionType(BitMask.MASK_67, 7, true, false);
		SPECIAL = new CommandResolver(BitMask.MASK_SPECIAL, 8, false, false);
		CANCEL = new ActionType(BitMask.MASK_75, 10, false, false);
	}

	ActionType(BitMask mask, int id, boolean firstFlag, boolean secondFlag, WidgetRenderer unused) {
		this(mask, id, firstFlag, secondFlag);
	}

	/**
	 * The id is stored multiplied by a constant. Every id getter multiplies typeId by the same
	 * second constant, so all of them return the same number.
	 */
	ActionType(BitMask mask, int id, boolean firstFlag, boolean secondFlag) {
		try {
			this.type = mask;
			this.typeId = id * 969849603;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.<init>(" + ')');
		}
	}

	public BitMask getTypeFor(int unused) {
		try {
			return this.type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.d(" + ')');
		}
	}

	public BitMask getType() {
		return this.type;
	}

	public Object resolveValue(DefinitionParser parser, int unused) {
		try {
			// Only a clickable parser goes through resolveDefault, so a subclass that overrides it
			// changes the result for clickable parsers alone. For any other parser the definition
			// is looked up directly.
			return parser.clickable?this.resolveDefault(parser, -1566020424):parser.definition.lookup(2065411808);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.k(" + ')');
		}
	}

	Object resolveDefault(DefinitionParser parser, int unused) {
		try {
			return parser.definition.lookup(2130457864);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.n(" + ')');
		}
	}

	@Override
	public int getId() {
		return this.typeId * 88344491;
	}

	@Override
	public int getIdentifier() {
		return this.typeId * 88344491;
	}

	public Object resolveOrDefault(DefinitionParser parser) {
		return parser.clickable?this.resolveDefault(parser, -1600533504):parser.definition.lookup(2128822605);
	}

	Object resolveRaw(DefinitionParser parser) {
		return parser.definition.lookup(1963133065);
	}

	public Object resolve(DefinitionParser parser) {
		return parser.clickable?this.resolveDefault(parser, -1895352780):parser.definition.lookup(2026759246);
	}

	public BitMask getKind() {
		return this.type;
	}

	public BitMask getCategory() {
		return this.type;
	}

	public Object resolveChecked(DefinitionParser parser) {
		return parser.clickable?this.resolveDefault(parser, -57308097):parser.definition.lookup(2113739282);
	}

	@Override
	public int getIndex(byte unused) {
		try {
			return 88344491 * this.typeId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.f(" + ')');
		}
	}

	/**
	 * Each call builds a fresh array, so a caller may reorder or overwrite it without touching the
	 * constants. The other values methods return the same ten entries in the same order.
	 */
	public static ActionType[] valuesCopy() {
		return new ActionType[]{WALK, EXAMINE, CAST, ATTACK, HOVER, SPECIAL, SELECT, CANCEL, USE, TALK};
	}

	public static ActionType[] valuesList() {return new ActionType[]{WALK, EXAMINE, CAST, ATTACK, HOVER, SPECIAL, SELECT, CANCEL, USE, TALK};}

	public static ActionType[] valuesFor(int unused) {
		try {
			return new ActionType[]{WALK, EXAMINE, CAST, ATTACK, HOVER, SPECIAL, SELECT, CANCEL, USE, TALK};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.m(" + ')');
		}
	}

	public static ActionType[] valuesOrdered() {return new ActionType[]{WALK, EXAMINE, CAST, ATTACK, HOVER, SPECIAL, SELECT, CANCEL, USE, TALK};}

	public static ActionType[] valuesAll() {return new ActionType[]{WALK, EXAMINE, CAST, ATTACK, HOVER, SPECIAL, SELECT, CANCEL, USE, TALK};}

	static final void dispatchInterfaceOp(ScriptState state, byte unused) {
		try {
			// Pops one component id. Its high 16 bits select the group, so id 0x00030005 gives
			// group 3, while the full id finds the entry.
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			EntityState spec = ParamUtil.lookupEntry(id, 1868705145);
			ScriptContext type = ParamTypes.groups[id >> 16];
			ComponentOps.applyParam(spec, type, state, (byte)-77);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.dl(" + ')');
		}
	}

	static final void setPathAndFlags(EntityState entity, ScriptContext context, ScriptState state, int unused) {
		try {
			state.objectStackSize -= -1990730347;
			// Pops one string. When readIntArrayOperand finds int operands, the last character is
			// dropped before the args are built, so a six-character text becomes its first five.
			// The operands, null or not, are stored alongside the args, and isLoaded is set.
			String text = (String) state.objectStack[-1254652483 * state.objectStackSize];
			int[] operands = SurfaceCache.readIntArrayOperand(text, state, 393904939);
			if(null != operands) {
				text = text.substring(0, text.length() - 1);
			}

			Object[] args = HandlerFactory.buildArgs(text, state, (byte)3);
			entity.extraParamsK = args;
			entity.fadeA = operands;
			entity.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.mc(" + ')');
		}
	}

	static final void setFlagForLevel(ScriptState state, int unused) {
		try {
			// Outside game state 14 the method returns before popping, so the int stays on the
			// stack. In state 14 the flag becomes true only for exactly 1.
			if(14 != 462140083 * client.gameState) {
				return;
			}

			EntryRegistry.ready = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.aqf(" + ')');
		}
	}

	static final void sendTextPacket(ScriptState state, int unused) {
		try {
			// Pops three ints at once, read from the lowest slot up. Parent and child are packed
			// with the parent in the high 16 bits, so parent 5 and child 2 give 327682.
			state.intStackSize -= -40129369;
			int parentId = state.intStack[state.intStackSize * -1503809211];
			int childId = state.intStack[1 + -1503809211 * state.intStackSize];
			int argument = state.intStack[state.intStackSize * -1503809211 + 2];
			SceneBuilder.handleObjectAction(2, parentId << 16 | childId, argument, "", -670600478);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.ari(" + ')');
		}
	}

	static void queueTimedTask(int key, int value, int unused) {
		try {
			Message message = ModelCache2.getInterned(6, (long) key);
			// clearFields only queues the entry (PooledEntry.markDirty): nothing is cleared, so the
			// other arguments keep the values they last had.
			message.clearFields(-2110003787);
			// The value is written only after clearFields has queued the entry, and it is scaled
			// by a constant before it is stored in intArg1.
			message.intArg1 = -345466831 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nw.ai(" + ')');
		}
	}
}
