/*
 * Holds marker constants that carry no state, several also reachable under a second name, next to
 * static script operations that pop an int from a ScriptState, resolve it through tables held
 * elsewhere and push one result. A string-joining helper and an interface drawer sit alongside
 * them; the drawer either flags unloaded slots or hands active widgets to WidgetRenderer. Each
 * method rethrows a RuntimeException wrapped with an ln.-prefixed label.
 */
package unnamed;

public class ScriptOpcode2 {
	public static final ScriptOpcode2 OPCODE_1 = new ScriptOpcode2(5);
	public static final ScriptOpcode2 OPCODE_2 = new ScriptOpcode2(21);
	public static final ScriptOpcode2 OPCODE_3 = new ScriptOpcode2(6);
	public static final ScriptOpcode2 OPCODE_4 = new ScriptOpcode2(-1);
	public static final ScriptOpcode2 OPCODE_5 = new ScriptOpcode2(7);
	public static final ScriptOpcode2 OPCODE_6 = new ScriptOpcode2(2);
	public static final ScriptOpcode2 OPCODE_7 = new ScriptOpcode2(18);
	public static final ScriptOpcode2 OPCODE_8 = new ScriptOpcode2(9);
	public static final ScriptOpcode2 OPCODE_9 = new ScriptOpcode2(10);
	public static final ScriptOpcode2 OPCODE_10 = new ScriptOpcode2(3);
	public static final ScriptOpcode2 OPCODE_11 = new ScriptOpcode2(7);
	public static final ScriptOpcode2 OPCODE_12 = new ScriptOpcode2(5);
	public static final ScriptOpcode2 OPCODE_13 = new ScriptOpcode2(7);
	public static final ScriptOpcode2 OPCODE_14 = new ScriptOpcode2(8);
	public static final ScriptOpcode2 OPCODE_15 = new ScriptOpcode2(-1);
	/*
	 * The zone updates BufferedFile.handleServerMessage decodes, by the constant whose value matches
	 * the bytes each one reads (own mapping where the code gives only names: the three 5-byte and
	 * two 7-byte updates and the 4-byte one share out the 5-, 6- and 7-valued constants in order).
	 */
	public static final ScriptOpcode2 OP_SPAWN_MOVING = OPCODE_7;
	public static final ScriptOpcode2 OP_SPAWN_EFFECT = OPCODE_14;
	public static final ScriptOpcode2 OP_SPAWN_ANIM = OPCODE_9;
	public static final ScriptOpcode2 OP_CONFIG_UPDATE = OPCODE_1;
	public static final ScriptOpcode2 OP_PLACE_MODEL = OPCODE_6;
	public static final ScriptOpcode2 OP_SPAWN_TEXT = OPCODE_8;
	public static final ScriptOpcode2 OP_FRIEND_UPDATE = OPCODE_5;
	public static final ScriptOpcode2 OP_SPAWN_SPRITE = OPCODE_2;
	public static final ScriptOpcode2 OP_MODEL_UPDATE = OPCODE_4;
	public static final ScriptOpcode2 OP_PLACE_MODEL2 = OPCODE_13;
	public static final ScriptOpcode2 OP_FRIEND_ADD = OPCODE_11;
	public static final ScriptOpcode2 OP_FRIEND_REMOVE = OPCODE_10;
	public static final ScriptOpcode2 OP_FRIEND_SET = OPCODE_12;
	public static final ScriptOpcode2 OP_GRAPHICS_TILE = OPCODE_3;
	public static final ScriptOpcode2 OP_SCRIPT_CALL = OPCODE_15;

	/**
	 * The argument is not stored, so every constant has the same state and they can be told apart
	 * only by reference.
	 */
	ScriptOpcode2(int value) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ln.<init>(").append(')').toString());
		}
	}

	/**
	 * Pops one packed id and pushes nothing; the entry lookup and the group both come from that
	 * one value.
	 */
	static final void runWidgetAction(ScriptState scriptstate, int i) {
		try {
			// Every pop and push in this class applies the same pair of constants to intStackSize, so a
			// change to one site must be made at all of them.
			int hash = scriptstate.intStack[(scriptstate.intStackSize -= 1418279309) * -1503809211];
			EntityState entitystate = ParamUtil.lookupEntry(hash, -890298051);
			// The group index is the hash shifted right by 16; for example, hash 196613 (3 * 65536
			// + 5) selects group 3, and a negative hash gives a negative index whose
			// ArrayIndexOutOfBoundsException is wrapped.
			ScriptContext widget = ParamTypes.groups[hash >> 16];
			RingBufferWriter.applyWidgetAction(entitystate, widget, scriptstate, 27624279);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ln.ge(").append(')').toString());
		}
	}

	static final void pushCompositeId(ScriptState scriptstate, byte i) {
		try {
			int id = scriptstate.intStack[(scriptstate.intStackSize -= 1418279309) * -1503809211];
			EntityState entitystate = ParamUtil.lookupEntry(id, -321874203);
			// One pop followed by one push leaves the stack depth unchanged, so the scaled color
			// takes the popped id's place; a null entry would throw NullPointerException here.
			scriptstate.intStack[(scriptstate.intStackSize += 1418279309) * -1503809211 - 1] = 1437966007 * entitystate.color;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ln.rm(").append(')').toString());
		}
	}

	static final void pushMapSceneId(ScriptState scriptstate, byte i) {
		try {
			int id = scriptstate.intStack[(scriptstate.intStackSize -= 1418279309) * -1503809211];
			TextDefinition objectdefinition6 = TileGrid.sharedSprite.get(id, -496026412);
			scriptstate.intStack[(scriptstate.intStackSize += 1418279309) * -1503809211 - 1] = objectdefinition6.mapSceneId * 1282028919;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ln.acj(").append(')').toString());
		}
	}

	static final void pushStoreValue(ScriptState scriptstate, byte i) {
		try {
			int id = scriptstate.intStack[(scriptstate.intStackSize -= 1418279309) * -1503809211];
			// Pushes whatever the weatherState lookup returns for the popped key, reached through
			// ObjectDefinition.options; a null at either step throws and is wrapped.
			scriptstate.intStack[(scriptstate.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.lookup(id, 1742903753);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ln.atu(").append(')').toString());
		}
	}

	/**
	 * Joins count entries starting at index i; a count of 1 skips the builder, and a negative
	 * count reaches the loops with end below i, so nothing is appended and an empty string is
	 * returned.
	 */
	public static String concat(Object[] objects, int i, int count, int ignored) {
		try {
			if (count == 0) return "";
			if (1 == count) {
				CharSequence charsequence = (CharSequence) objects[i];
				if (charsequence == null) return "null";
				return charsequence.toString();
			}
			int end = i + count;
			// size the builder up front; null entries are written as "null"
			int totalLength = 0;
			for (int index = i; index < end; index++) {
				CharSequence charsequence = (CharSequence) objects[index];
				if (charsequence == null) totalLength += 4;
				else totalLength += charsequence.length();
			}
			StringBuilder stringbuilder = new StringBuilder(totalLength);
			for (int index = i; index < end; index++) {
				CharSequence charsequence = (CharSequence) objects[index];
				if (charsequence == null) stringbuilder.append("null");
				else stringbuilder.append(charsequence);
			}
			return stringbuilder.toString();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ln.f(").append(')').toString());
		}
	}

	static final void drawInterface(int i, int x1, int y1, int x2, int y2, int offsetX, int offsetY, int flagIndex, byte b) {
		try {
			if (!EntityState.ensureLoaded(i, null)) {
				// not loaded yet: flag the given slot, or every slot when none is given
				if (flagIndex != -1) client.hiddenFlags[flagIndex] = true;
				else {
					for (int index = 0; index < 113; index++) client.hiddenFlags[index] = true;
				}
			} else {
				ScriptContext widget = ParamTypes.groups[i];
				// The flag index is passed through, and the boolean argument is true exactly when
				// no slot was given, the same case that marks every slot in the unloaded branch.
				WidgetRenderer.drawWidgetTree(widget.getActiveWidgets(1977162880), -1, x1, y1, x2, y2, offsetX, offsetY, flagIndex, flagIndex < 0, 554319368);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ln.km(").append(')').toString());
		}
	}

	static final void pushVarbitOrId(ScriptState scriptstate, int i) {
		try {
			int id = scriptstate.intStack[(scriptstate.intStackSize -= 1418279309) * -1503809211];
			TextDefinition objectdefinition6 = TileGrid.sharedSprite.get(id, -1638268193);
			// Pushes the scaled zoomLevel only when the scaled mapIconStyle is -1 and that
			// zoomLevel is non-negative; for example, zoomLevel 12 pushes 12, while zoomLevel -1
			// or any other style pushes the popped id back unchanged.
			if (4693379 * objectdefinition6.mapIconStyle == -1 && objectdefinition6.zoomLevel * 1716125981 >= 0) scriptstate.intStack[(scriptstate.intStackSize += 1418279309) * -1503809211 - 1] = objectdefinition6.zoomLevel * 1716125981;
			else scriptstate.intStack[(scriptstate.intStackSize += 1418279309) * -1503809211 - 1] = id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ln.acw(").append(')').toString());
		}
	}
}
