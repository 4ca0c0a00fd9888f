/*
 * Script-instruction handlers that read operands from a ScriptState's int and object stacks and
 * leave their results there. Most of them pop or peek a config id, fetch its entry from
 * SelectionChecker.table, and push back an array length, one array element, a field value, a
 * string, or a 1/0 result of a check against Defaults.slotTable. The other handlers take a
 * conditional jump by changing programCounter, read a checked cell from a LookupTable, split a day
 * value into calendar parts, or resolve a param with its default. The stack counters are stored
 * scaled and are multiplied by constants before indexing, so raw adds and subtractions must use
 * the matching constants. Handlers with a try block rethrow any RuntimeException through
 * ExceptionWrapper.wrapException, tagged with a short method label.
 */
package unnamed;

public final class VmOpcodes {

	/**
	 * The body throws an Error, which the RuntimeException catch does not intercept, so creating
	 * an instance always fails; every member shown here is static.
	 */
	VmOpcodes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ur.<init>(" + ')');
		}
	}

	static void pushPLength(ScriptState scriptstack) {
		// Pops a config id and looks up its entry; a null statIds array counts as length 0, so a
		// config with no stats pushes 0 and one with three stat ids pushes 3.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -1402426962);
		// The push lands in the slot the id was just popped from, so the stack depth is the same
		// as before the call.
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309)
				     - 1]
			= null == configdefinition.statIds ? 0 : configdefinition.statIds.length;
	}

	static void pushRLength(ScriptState scriptstack) {
		// Works like pushPLength but measures requirementIds, again pushing 0 when the array is
		// null.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -1750696093);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.requirementIds ? 0 : configdefinition.requirementIds.length;
	}

	static void pushQLength(ScriptState scriptstack) {
		// Works like pushPLength but measures varIds, with a null array giving 0.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -280313006);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.varIds ? 0 : configdefinition.varIds.length;
	}

	// Jumps by the current instruction's operand when the popped value is 1.
	static final void branchIfOne(ScriptState scriptstack, byte opaque) {
		try {
			// Only a popped value of exactly 1 takes the jump; 0, 2 or any other value falls
			// through to the next instruction.
			if (1 == scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)]) {
				// The operand is read at the current counter before the counter changes, and it is
				// added as a relative offset rather than stored as an absolute target.
				scriptstack.programCounter += -2102998949 * scriptstack.intOperands[-1351014445 * scriptstack.programCounter];
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ur.bx(" + ')');
		}
	}

	static final void assignTrimmedString(EntityState entity, ScriptContext scriptframe, ScriptState scriptstack, int opaque) {
		try {
			// Pops the string argument from the object stack; the int stack is not touched here.
			String string = (String) scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= -1990730347)];
			// When SurfaceCache.readIntArrayOperand gives a non-null result for this string, its
			// last character is dropped, e.g. "abc" becomes "ab". If that happens for an empty
			// string, substring(0, -1) throws and the catch wraps the exception.
			if (SurfaceCache.readIntArrayOperand(string, scriptstack, -1722105988) != null) {
				string = string.substring(0, -1 + string.length());
			}
			// isLoaded is set only after buildArgs returns, so if building the arguments throws,
			// the flag keeps its previous value.
			entity.target = HandlerFactory.buildArgs(string, scriptstack, (byte) 3);
			entity.isLoaded = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ur.pa(" + ')');
		}
	}

	static final void loadArrayElement(ScriptState scriptstack, int opaque) {
		try {
			// Lowers the stack top once and then reads five operands from the new top upward, so
			// they must have been pushed in the order expectedFirst, expectedSecond, tableId, key,
			// column.
			int expectedFirst = scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= -1498538047)];
			int expectedSecond = scriptstack.intStack[-1503809211 * scriptstack.intStackSize + 1];
			int tableId = scriptstack.intStack[-1503809211 * scriptstack.intStackSize + 2];
			int key = scriptstack.intStack[-1503809211 * scriptstack.intStackSize + 3];
			int column = scriptstack.intStack[-1503809211 * scriptstack.intStackSize + 4];
			// A table id of -1 is rejected before any loader call is made.
			if (-1 == tableId) {
				throw new RuntimeException();
			}
			LookupTable table = LookupTables.loader.get(tableId, (byte) 68);
			// Both declared types of the table must equal the types the script expects; the second
			// type is checked first, and a mismatch in either one throws.
			if (table.secondType != expectedSecond) {
				throw new RuntimeException();
			}
			if (expectedFirst != table.firstType) {
				throw new RuntimeException();
			}
			int[] values = table.lookup(key, (byte) -18);
			// Rejects a negative column, a key with no row, or a column past the row's end; for a
			// row of length 3, column 2 returns values[2] and column 3 throws.
			if (column < 0 || null == values || values.length <= column) {
				throw new RuntimeException();
			}
			// The element is pushed as the single result that replaces the five operands.
			scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = values[column];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ur.xy(" + ')');
		}
	}

	public static int[] currentDateParts(int value, int opaque) {
		try {
			// The result is {day of month, month, year}.
			int[] parts = new int[3];
			// The shared calendar must be set from the converted millisecond time before any field
			// is read, because all three reads use that one Calendar instance.
			WidgetRegistry.syncClock(PacketQueue.dayToMillis(value, (byte) -9));
			parts[0] = CalendarHolder.calendar.get(java.util.Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based, so January gives 0 and parts[1] ranges from 0 to 11,
			// while DAY_OF_MONTH starts at 1.
			parts[1] = CalendarHolder.calendar.get(java.util.Calendar.MONTH);
			parts[2] = CalendarHolder.calendar.get(java.util.Calendar.YEAR);
			return parts;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ur.o(" + ')');
		}
	}

	static void pushCScaled(ScriptState scriptstack) {
		// Peeks the top id without changing the stack size and overwrites it with the entry's cost
		// multiplied by a constant.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = 984071283 * SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1], -2008118397).cost;
	}

	static void pushRLengthB(ScriptState scriptstack) {
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], 511723707);
		// Same as pushRLength: the length of requirementIds, or 0 when that array is null.
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.requirementIds ? 0 : configdefinition.requirementIds.length;
	}

	static void loadRIndexed(ScriptState scriptstack) {
		// The config id is second from the top and the index is on top; requirementIds[index]
		// overwrites the id's slot, and the next line drops the index so that this slot becomes
		// the top. With no try block, a null array or an out-of-range index throws without being
		// wrapped.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], 632402663).requirementIds[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]];
		scriptstack.intStackSize -= 1418279309;
	}

	static void loadRIndexedD(ScriptState scriptstack) {
		// Same read as loadRIndexed: the id below, the index on top, and the element left in the
		// id's slot.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -1684165444).requirementIds[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]];
		scriptstack.intStackSize -= 1418279309;
	}

	static void loadTIndexed(ScriptState scriptstack) {
		// The element of statNames is pushed onto the object stack, and the next line removes both
		// int operands, the id and the index.
		scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= 1990730347) - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -469202982).statNames[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]];
		scriptstack.intStackSize -= -1458408678;
	}

	static void loadRIndexedB(ScriptState scriptstack) {
		// Same read as loadRIndexed, with the element written over the id slot.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -2140479333).requirementIds[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]];
		scriptstack.intStackSize -= 1418279309;
	}

	static void pushCScaledAlt(ScriptState scriptstack) {
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = 984071283 * SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1], -1154681243).cost;
	}

	static void loadRIndexedC(ScriptState scriptstack) {
		// Same read as loadRIndexed.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -1583412675).requirementIds[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]];
		scriptstack.intStackSize -= 1418279309;
	}

	static void testCFlag(ScriptState scriptstack) {
		// Replaces the top id in place with 1 when the entry's passesAnyCondition accepts
		// Defaults.slotTable, and with 0 otherwise.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], 307518857)
							  .passesAnyCondition(Defaults.slotTable, -879019780) ? 1 : 0;
	}

	static void testCFlagAlt(ScriptState scriptstack) {
		// Same passesAnyCondition test as testCFlag, replacing the id in place.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], 254012315)
							  .passesAnyCondition(Defaults.slotTable, -345863160) ? 1 : 0;
	}

	static void testNFlag(ScriptState scriptstack) {
		// Replaces the id in place with 1 or 0 from matchesAnyCondition against
		// Defaults.slotTable.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -1777532781)
							  .matchesAnyCondition(Defaults.slotTable, 1893824215) ? 1 : 0;
	}

	static void testPassesCheck(ScriptState scriptstack) {
		// Replaces the id in place with 1 or 0 from matchesAll against Defaults.slotTable.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1], -1914475704)
							  .matchesAll(Defaults.slotTable, -1557417431) ? 1 : 0;
	}

	static void pushI2ScaledAlt(ScriptState scriptstack) {
		// Overwrites the top id with the entry's minTotal multiplied by a constant, leaving the
		// depth unchanged.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = 1492526825 * SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -1459790436).minTotal;
	}

	static void pushI2ScaledB(ScriptState scriptstack) {
		// Same minTotal read as pushI2ScaledAlt.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = 1492526825 * SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -1980330999).minTotal;
	}

	static void pushI2Scaled(ScriptState scriptstack) {
		// Same minTotal read, done in place on the top slot.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = 1492526825 * SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], 36547512).minTotal;
	}

	static void testWFlag(ScriptState scriptstack) {
		// Replaces the id with 1 when meetsMinTotal holds for Defaults.slotTable, and with 0
		// otherwise.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -171861848)
							  .meetsMinTotal(Defaults.slotTable, -797625741) ? 1 : 0;
	}

	static void testWFlagAlt(ScriptState scriptstack) {
		// Same meetsMinTotal test, done in place.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -760684252)
							  .meetsMinTotal(Defaults.slotTable, -298727302) ? 1 : 0;
	}

	static void testWFlagB(ScriptState scriptstack) {
		// Same meetsMinTotal test, done in place.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -783794796)
							  .meetsMinTotal(Defaults.slotTable, 10576505) ? 1 : 0;
	}

	static void testWFlagC(ScriptState scriptstack) {
		// Same meetsMinTotal test, done in place.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1], -688107207).meetsMinTotal(Defaults.slotTable, -1191279944) ? 1 : 0;
	}

	static void testRFlagDq(ScriptState scriptstack) {
		// The config id sits below the top and the requirement index is on top; the 1/0 result of
		// matchesRequirementAt overwrites the id, and the index is then dropped.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2], -1720729946)
							  .matchesRequirementAt(Defaults.slotTable,
										scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1],
										-1594289734) ? 1 : 0;
		scriptstack.intStackSize -= 1418279309;
	}

	static void testRFlagDqB(ScriptState scriptstack) {
		// Same two-operand requirement test as testRFlagDq.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2], 205885934)
							  .matchesRequirementAt(Defaults.slotTable,
										scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1],
										-129435979) ? 1 : 0;
		scriptstack.intStackSize -= 1418279309;
	}

	static void testRFlagDqC(ScriptState scriptstack) {
		// Same two-operand requirement test as testRFlagDq.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2], 425671820)
							  .matchesRequirementAt(Defaults.slotTable,
										scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1],
										-1995980546) ? 1 : 0;
		scriptstack.intStackSize -= 1418279309;
	}

	static void testRFlagDqD(ScriptState scriptstack) {
		// Same two-operand requirement test as testRFlagDq.
		scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2], -265445996)
							  .matchesRequirementAt(Defaults.slotTable,
										scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1],
										1826058232) ? 1 : 0;
		scriptstack.intStackSize -= 1418279309;
	}

	static void testVFlag(ScriptState scriptstack) {
		// The top value goes to matchesPairRange as its argument; the 1/0 result overwrites the id
		// below it before the stack shrinks.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 2], -1054381718)
							  .matchesPairRange(Defaults.slotTable, scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1], -1220312617) ? 1 : 0;
		scriptstack.intStackSize -= 1418279309;
	}

	static void pushNScaled(ScriptState scriptstack) {
		// Overwrites the top id with the entry's level multiplied by a constant.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = 722494019 * SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -363256537).level;
	}

	static void pushNScaledAlt(ScriptState scriptstack) {
		// Same level read as pushNScaled.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = 722494019 * SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -1673735922).level;
	}

	static void pushNScaledB(ScriptState scriptstack) {
		// Same level read as pushNScaled.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = 722494019 * SelectionChecker.table.getEntry(scriptstack.intStack[scriptstack.intStackSize * -1503809211 - 1], -394452417).level;
	}

	static void pushWScaled(ScriptState scriptstack) {
		// Overwrites the top id with the entry's width multiplied by a constant.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = -447896341 * SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1], -1261892908).width;
	}

	static void pushWScaledAlt(ScriptState scriptstack) {
		// Same width read as pushWScaled.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1] = -447896341 * SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1], 96310649).width;
	}

	static void loadRIndexedAlt(ScriptState scriptstack) {
		// Same read as loadRIndexed.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -559507001).requirementIds[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]];
		scriptstack.intStackSize -= 1418279309;
	}

	static void loadJIndexed0(ScriptState scriptstack) {
		// Reads element 0 of the indexed pair in pairRanges; a null pair or a short pair throws
		// without being wrapped.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -1949400050).pairRanges[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]][0];
		scriptstack.intStackSize -= 1418279309;
	}

	static void loadJIndexed0Alt(ScriptState scriptstack) {
		// Same element-0 read as loadJIndexed0.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -2059178024).pairRanges[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]][0];
		scriptstack.intStackSize -= 1418279309;
	}

	static void loadJIndexed0B(ScriptState scriptstack) {
		// Same element-0 read as loadJIndexed0.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -2103673009).pairRanges[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]][0];
		scriptstack.intStackSize -= 1418279309;
	}

	static void loadJIndexed0C(ScriptState scriptstack) {
		// Same element-0 read as loadJIndexed0.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], 659176003).pairRanges[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]][0];
		scriptstack.intStackSize -= 1418279309;
	}

	static void loadJIndexed1(ScriptState scriptstack) {
		// Reads element 1 of the indexed pair in pairRanges, leaving it where the id was.
		scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -2102493301).pairRanges[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]][1];
		scriptstack.intStackSize -= 1418279309;
	}

	static void pushJLength(ScriptState scriptstack) {
		// Pushes the number of pairs in pairRanges, or 0 when that array is null.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], 456811794);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309)
				     - 1]
			= null == configdefinition.pairRanges ? 0 : configdefinition.pairRanges.length;
	}

	static void loadBIndexed(ScriptState scriptstack) {
		// Pushes varNames[index] as a string onto the object stack, then removes both int
		// operands.
		scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= 1990730347) - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], -996534090).varNames[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]];
		scriptstack.intStackSize -= -1458408678;
	}

	static void loadBIndexedAlt(ScriptState scriptstack) {
		// Same varNames read as loadBIndexed.
		scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= 1990730347) - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 2], 37511513).varNames[scriptstack.intStack[-1503809211 * scriptstack.intStackSize - 1]];
		scriptstack.intStackSize -= -1458408678;
	}

	static void pushQLengthAlt(ScriptState scriptstack) {
		// Same varIds length as pushQLength, with a null array giving 0.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -993590636);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.varIds ? 0 : configdefinition.varIds.length;
	}

	static void pushPLengthAlt(ScriptState scriptstack) {
		// Same statIds length as pushPLength.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize
									  -= 1418279309)],
						      300434240);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.statIds ? 0 : configdefinition.statIds.length;
	}

	static void pushPLengthB(ScriptState scriptstack) {
		// Same statIds length as pushPLength.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -930457480);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.statIds ? 0 : configdefinition.statIds.length;
	}

	static void pushPLengthC(ScriptState scriptstack) {
		// Same statIds length as pushPLength.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], 22637393);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.statIds ? 0 : configdefinition.statIds.length;
	}

	static void pushPLengthD(ScriptState scriptstack) {
		// Same statIds length as pushPLength.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -671053459);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.statIds ? 0 : configdefinition.statIds.length;
	}

	static void pushRLengthAlt(ScriptState scriptstack) {
		// Same requirementIds length as pushRLength.
		ConfigDefinition configdefinition
			= SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -1528734682);
		scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = null == configdefinition.requirementIds ? 0 : configdefinition.requirementIds.length;
	}

	static void pushFieldD(ScriptState scriptstack) {
		// Pops the id from the int stack and pushes the entry's displayName onto the object stack,
		// so each stack changes depth by one in opposite directions.
		scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= 1990730347) - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -1831739129).displayName;
	}

	static void pushFieldDOther(ScriptState scriptstack) {
		// Same displayName read as pushFieldD.
		scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= 1990730347) - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], -1107153613).displayName;
	}

	static void pushFieldF(ScriptState scriptstack) {
		// Like pushFieldD, but pushes the entry's name field.
		scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= 1990730347) - 1] = SelectionChecker.table.getEntry(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], 484182769).name;
	}

	// Pushes a param's value for a config, or the param's default when the config id is -1.
	static void pushConfigValue(ScriptState scriptstack) {
		// Both operands are consumed up front: the config id sits at the lowered top and the param
		// id one slot above it, so scripts push the config id first.
		scriptstack.intStackSize -= -1458408678;
		int index = scriptstack.intStack[-1503809211 * scriptstack.intStackSize];
		int paramId = scriptstack.intStack[scriptstack.intStackSize * -1503809211 + 1];
		// The param's type decides both the default value and which stack gets the result.
		ParamType paramtypes = Classes.modelCache.loadModel(paramId, 866299647);
		// A string param pushes onto the object stack; any other param pushes onto the int stack.
		if (paramtypes.isString((byte) 21)) {
			String defaultValueString = paramtypes.defaultString;
			// A config id of -1 skips the table lookup completely and yields the param's default.
			if (index == -1) {
				scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= 1990730347) - 1] = defaultValueString;
			} else {
				// Any other id asks its entry for the param, and the entry is given the default to
				// return in its place.
				scriptstack.objectStack[-1254652483 * (scriptstack.objectStackSize -= 1990730347) - 1] = (SelectionChecker.table.getEntry(index, 705191898)
												 .getStringParam(paramId, defaultValueString,
														 (byte) -12));
			}
		} else {
			// The stored default is multiplied by a constant before use, in the same way as the
			// other scaled fields in this class.
			int defaultValue = paramtypes.defaultInt * -1977650893;
			if (index == -1) {
				scriptstack.intStack[-1503809211
						     * (scriptstack.intStackSize += 1418279309)
						     - 1]
					= defaultValue;
			} else {
				// The entry returns its own integer for paramId, or the supplied default, which
				// becomes the single int result.
				scriptstack.intStack[-1503809211
						     * (scriptstack.intStackSize += 1418279309)
						     - 1]
					= (SelectionChecker.table.getEntry(index, -1391364370).getConfigInt(paramId, defaultValue, (byte) 4));
			}
		}
	}
}
