/*
 * A two-constant int switch, OFF and ON, that hands out its value through three IntSource getters
 * computing the same product, with a few script and options helpers beside it. Each value is
 * stored multiplied by one constant and read back multiplied by another. The array factories
 * return a new array on every call, so callers may change them freely, and buildComponentTable
 * turns the objectTypes list into an array indexed by id.
 */
package unnamed;

public class SwitchState implements IntSource {

	public static final SwitchState ON;
	/**
	 * OFF's initializer runs before the static block, so OFF is built first even though ON is
	 * declared first.
	 */
	static final SwitchState OFF = new SwitchState(0);
	int value;

	static {
		ON = new SwitchState(1);
	}

	static SwitchState[] values() {
		// A fresh array each call, in the order OFF then ON, as in allValues, constants and
		// entries.
		return new SwitchState[]{OFF, ON};
	}

	@Override
	public int getValue(byte b) {
		try {
			// getValue, getIntValue and asInt all return this same product.
			return 974867125 * value;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qv.f(" + ')');
		}
	}

	static SwitchState[] allValues() {
		return new SwitchState[]{OFF, ON};
	}

	@Override
	public int getIntValue() {
		return 974867125 * value;
	}

	@Override
	public int asInt() {
		return 974867125 * value;
	}

	static SwitchState[] constants() {
		return new SwitchState[]{OFF, ON};
	}

	SwitchState(int value2) {
		try {
			// Stores the argument scaled; the getters multiply by 974867125 when reading.
			this.value = -1578052707 * value2;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qv.<init>(" + ')');
		}
	}

	static SwitchState[] entries() {
		return new SwitchState[]{OFF, ON};
	}

	public static int parseDecimal(CharSequence sequence, byte b) {
		try {
			// Delegates to parseRadixInt with radix 10; any runtime error from it is rethrown
			// wrapped.
			return RenderSettings.parseRadixInt(sequence, 10, true, (short) 7775);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qv.x(" + ')');
		}
	}

	/**
	 * The object id types indexed by their id (read as id * -474176547); ids no type has stay
	 * null.
	 */
	static ObjectIdTable[] buildComponentTable(int guard) {
		try {
			ObjectIdTable[] types = objectTypes(guard);
			// Starting max at -1 makes an empty list give a zero-length table.
			int max = -1;
			for (ObjectIdTable type : types) {
				// The largest id sets the length, e.g. a largest id of 124 gives 125 slots.
				max = Math.max(max, type.id * -474176547);
			}
			ObjectIdTable[] table = new ObjectIdTable[max + 1];
			for (ObjectIdTable type : types) {
				// If two types share an id, the later one in the list wins.
				table[type.id * -474176547] = type;
			}
			return table;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SwitchState.buildComponentTable(" + ')');
		}
	}

	static ObjectIdTable[] objectTypes(int i) {
		try {
			// A fresh array each call; its order does not follow the ids, so buildComponentTable
			// places each entry by its id rather than by position.
			return new ObjectIdTable[]{ObjectIdTable.ID_22, ObjectIdTable.ID_88, ObjectIdTable.ID_84, ObjectIdTable.ID_46, ObjectIdTable.ID_101, ObjectIdTable.ID_36, ObjectIdTable.ID_83, ObjectIdTable.ID_47, ObjectIdTable.ID_1, ObjectIdTable.ID_65, ObjectIdTable.ID_103, ObjectIdTable.ID_119, ObjectIdTable.ID_95, ObjectIdTable.ID_41, ObjectIdTable.ID_12, ObjectIdTable.ID_75, ObjectIdTable.ID_55, ObjectIdTable.ID_38, ObjectIdTable.ID_109, ObjectIdTable.ID_40, ObjectIdTable.ID_110, ObjectIdTable.ID_49, ObjectIdTable.ID_31, ObjectIdTable.ID_112, ObjectIdTable.ID_39, ObjectIdTable.ID_108, ObjectIdTable.ID_114, ObjectIdTable.ID_6, ObjectIdTable.ID_111, ObjectIdTable.ID_73, ObjectIdTable.ID_69, ObjectIdTable.ID_92, ObjectIdTable.ID_85, ObjectIdTable.ID_56, ObjectIdTable.ID_2, ObjectIdTable.ID_60, ObjectIdTable.ID_79, ObjectIdTable.ID_113, ObjectIdTable.ID_30, ObjectIdTable.ID_13, ObjectIdTable.ID_96, ObjectIdTable.ID_68, ObjectIdTable.ID_28, ObjectIdTable.ID_53, ObjectIdTable.ID_19, ObjectIdTable.ID_100, ObjectIdTable.ID_17, ObjectIdTable.ID_51, ObjectIdTable.ID_42, ObjectIdTable.ID_122, ObjectIdTable.ID_123, ObjectIdTable.ID_102, ObjectIdTable.ID_18, ObjectIdTable.ID_76, ObjectIdTable.ID_72, ObjectIdTable.ID_93, ObjectIdTable.ID_32, ObjectIdTable.ID_34, ObjectIdTable.ID_9, ObjectIdTable.ID_97, ObjectIdTable.ID_94, ObjectIdTable.ID_58, ObjectIdTable.ID_66, ObjectIdTable.ID_43, ObjectIdTable.ID_52, ObjectIdTable.ID_81, ObjectIdTable.ID_106, ObjectIdTable.ID_44, ObjectIdTable.ID_70, ObjectIdTable.ID_20, ObjectIdTable.ID_54, ObjectIdTable.ID_25, ObjectIdTable.ID_45, ObjectIdTable.ID_104, ObjectIdTable.ID_16, ObjectIdTable.ID_77, ObjectIdTable.ID_105, ObjectIdTable.ID_115, ObjectIdTable.ID_37, ObjectIdTable.ID_86, ObjectIdTable.ID_78, ObjectIdTable.ID_61, ObjectIdTable.ID_50, ObjectIdTable.ID_0, ObjectIdTable.ID_67, ObjectIdTable.ID_57, ObjectIdTable.ID_90, ObjectIdTable.ID_5, ObjectIdTable.ID_4, ObjectIdTable.ID_63, ObjectIdTable.ID_8, ObjectIdTable.ID_116, ObjectIdTable.ID_118, ObjectIdTable.ID_23, ObjectIdTable.ID_35, ObjectIdTable.ID_21, ObjectIdTable.ID_24, ObjectIdTable.ID_62, ObjectIdTable.ID_74, ObjectIdTable.ID_124, ObjectIdTable.ID_64, ObjectIdTable.ID_7, ObjectIdTable.ID_82, ObjectIdTable.ID_71, ObjectIdTable.ID_33, ObjectIdTable.ID_29, ObjectIdTable.ID_59, ObjectIdTable.ID_121, ObjectIdTable.ID_91, ObjectIdTable.ID_98, ObjectIdTable.ID_3, ObjectIdTable.ID_87, ObjectIdTable.ID_80, ObjectIdTable.ID_14, ObjectIdTable.ID_10, ObjectIdTable.ID_27, ObjectIdTable.ID_120, ObjectIdTable.ID_107, ObjectIdTable.ID_89, ObjectIdTable.ID_117, ObjectIdTable.ID_99, ObjectIdTable.ID_48, ObjectIdTable.ID_11, ObjectIdTable.ID_15, ObjectIdTable.ID_26};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qv.m(" + ')');
		}
	}

	/**
	 * Writes a fixed value into each listed option through setValue, except that the weather
	 * option takes ConfigHolder.instance.value times 904631159, and deactivates the chat loader
	 * when it exists, is ready and is active.
	 */
	public static void resetInterfaceState(int i) {
		try {
			ObjectDefinition.options.setValue(ObjectDefinition.options.textureQuality, 2, (byte) -106);
			ObjectDefinition.options.setValue(ObjectDefinition.options.mapState, 2, (byte) -5);
			ObjectDefinition.options.setValue(ObjectDefinition.options.lootState, 1, (byte) -21);
			ObjectDefinition.options.setValue(ObjectDefinition.options.npcStateCopy, 1, (byte) -97);
			ObjectDefinition.options.setValue(ObjectDefinition.options.questState, 1, (byte) -128);
			ObjectDefinition.options.setValue(ObjectDefinition.options.inventoryState, 1, (byte) -62);
			ObjectDefinition.options.setValue(ObjectDefinition.options.skillState, 1, (byte) -83);
			ObjectDefinition.options.setValue(ObjectDefinition.options.bankState, 1, (byte) -59);
			ObjectDefinition.options.setValue(ObjectDefinition.options.toolState, 1, (byte) -48);
			ObjectDefinition.options.setValue(ObjectDefinition.options.guildState, 1, (byte) -114);
			ObjectDefinition.options.setValue(ObjectDefinition.options.houseState, 0, (byte) -82);
			ObjectDefinition.options.setValue(ObjectDefinition.options.emoteState, 1, (byte) -103);
			ObjectDefinition.options.setValue(ObjectDefinition.options.questLog, 0, (byte) -101);
			ObjectDefinition.options.setValue(ObjectDefinition.options.achievementState, 0, (byte) -22);
			ObjectDefinition.options.setValue(ObjectDefinition.options.npcState, 1, (byte) -122);
			ObjectDefinition.options.setValue(ObjectDefinition.options.weatherState, 904631159 * ConfigHolder.instance.value, (byte) -5);
			ObjectDefinition.options.setValue(ObjectDefinition.options.partyState, 0, (byte) -62);
			// The null check comes first; && skips isReady and isActive when there is no loader.
			if (Category.chatLoader != null && Category.chatLoader.isReady() && Category.chatLoader.isActive()) {
				Category.chatLoader.deactivate();
			}

			ObjectDefinition.options.setValue(ObjectDefinition.options.tradeState, 1, (byte) -10);
			ObjectDefinition.options.setValue(ObjectDefinition.options.statState, 1, (byte) -53);
			// The remaining calls run in this order: tab update, two more values, flag refresh,
			// then a lighting reset from the state manager.
			Widget4.updateTabs(1109706487);
			ObjectDefinition.options.setValue(ObjectDefinition.options.effectState, 1, (byte) -68);
			ObjectDefinition.options.setValue(ObjectDefinition.options.petState, 3, (byte) -60);
			FlagSettings.refreshFlags(1341889117);
			client.stateManager.getLighting((byte) 95).requestReset(-932986977);
			// Set last, after every value, the flag refresh and the environment reset.
			client.stateChanged = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qv.o(" + ')');
		}
	}

	/**
	 * Grows the stack by one and writes into the new top slot, index size - 1.
	 */
	static final void pushGlobalValue(ScriptState stack, byte unused) {
		try {
			// Pushes one int, ShapeSolver.value (a 3-byte field of the login reply), onto the script stack.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 1022610391 * ShapeSolver.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qv.ast(" + ')');
		}
	}

}
