/*
 * Holds one definition decoded from an opcode stream: its names, several requirement lists (stat
 * and var ranges, level pairs, requirement ids, two threshold lists) and a keyed table of string
 * or int parameters. The read loops pass each opcode to readOpcode until opcode 0, and the
 * display-name helpers then copy name into displayName when no opcode 2 supplied one. The match
 * methods test an EventHandler against those lists, casting it to StoreLookup or SkillSource to
 * read values; matchesAll needs every list to pass, while the condition methods return true on the
 * first hit. The static methods are separate client routines, chiefly processGameTick, which runs
 * one tick of packet reads, outgoing reports, camera and cutscene work, and script event dispatch.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.List;

public class ConfigDefinition {

	/**
	 * Set by opcode 1. The display-name helpers copy it into displayName when displayName is still
	 * null, so a definition without opcode 2 shows this name.
	 */
	public String name;

	/**
	 * Parallel with varMin, varMax and varNames: opcode 19 allocates all four with the same count,
	 * so any index valid here is valid in the others. Values are read through getPart and
	 * resolveIndex.
	 */
	public int varIds[];

	/**
	 * Inclusive lower bound for varIds at the same index; a var value equal to it passes.
	 */
	int varMin[];

	public String displayName;

	public int minTotal;

	public int cost;

	public int level;

	public boolean members;

	public int width;

	/**
	 * Each row is [id, minimum], two unsigned bytes from opcode 14, so both fall in 0..255. A row
	 * passes when SkillSource.getLevel for the id is at least the minimum.
	 */
	public int pairRanges[][];

	int varMax[];

	/**
	 * Parallel with statMin, statMax and statNames, all allocated together by opcode 18. Values
	 * are resolved with findRecordOrDefault and then resolveVarpIndex, unlike varIds.
	 */
	public int statIds[];

	int statMax[];

	/**
	 * Ids from opcode 13, each looked up in lookup; the entry returned decides through its own
	 * isMet.
	 */
	public int requirementIds[];

	int configIds[];

	/**
	 * Starts at the constructor's fixed value and is replaced only when opcode 17 appears.
	 */
	public int timeout;

	int statMin[];

	public String statNames[];

	/**
	 * Rows of three ints [id, first threshold, second threshold] from opcode 3. matchesConditionsA
	 * to D and matchesAnyCondition compare against column 1; passesConditions and
	 * passesAnyCondition compare against column 2.
	 */
	int conditionsA[][];

	/**
	 * Same three-column shape as conditionsA (opcode 4), but the id is resolved through getPart
	 * and resolveIndex.
	 */
	int conditionsB[][];

	public String varNames[];

	/**
	 * Not assigned in this class, yet matchesAll, meetsAllRequirements, meetsMinTotal, hasMinTotal
	 * and the requirement tests call it directly. It must be set before those run, or they fail
	 * with a NullPointerException.
	 */
	EntryTable lookup;

	/**
	 * Null until the first opcode 249 creates it. Every getter returns its default while it is
	 * null, so a definition without parameters needs no special case.
	 */
	NodeHashTable nodeCache;

	/**
	 * A null table or a missing key gives defaultValue. The cast means a key holding an int entry
	 * throws ClassCastException, which is wrapped here with the tag. Example: key 7 stored as
	 * "abc" returns "abc"; an absent key 8 returns defaultValue.
	 */
	public String getStringParam(int key, String defaultValue, byte check) {
		try {
			if (null == nodeCache) {
				return defaultValue;
			}
			else {
				StringNode node = (StringNode) nodeCache.findKeyed(key);
				return null == node ? defaultValue : (String) node.value;
			}
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.x(" + ')');
		}
	}

	/**
	 * Same lookup as getStringParam, but a ClassCastException from an int entry under this key
	 * propagates unwrapped.
	 */
	public String getStringOrDefault(int key, String defaultValue) {
		if (null == nodeCache) {
			return defaultValue;
		}
		else {
			StringNode node = (StringNode) nodeCache.findKeyed(key);
			return null == node ? defaultValue : (String) node.value;
		}
	}

	/**
	 * Int counterpart of the string getters. The stored int is multiplied by a fixed constant
	 * before it is returned, and a key holding a StringNode throws ClassCastException.
	 */
	public int getIntValue(int key, int defaultValue) {
		if (null == nodeCache) {
			return defaultValue;
		}
		else {
			ObjectNode node = (ObjectNode) nodeCache.findKeyed(key);
			return null == node ? defaultValue : node.value * -298834345;
		}
	}

	/**
	 * No list, a negative index, or an index at or past the end all give false rather than an
	 * exception. Otherwise the requirement entry's isMet is the answer.
	 */
	public boolean matchesRequirement(EventHandler state, int index) {
		if (null != requirementIds && index >= 0 && index < requirementIds.length) {
			return !lookup.get(requirementIds[index], -1762291093).isMet(state, 1915166265) ? false : true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same lookup and scaling as getIntValue; the two return equal results for equal arguments.
	 */
	public int getIntOrDefault(int key, int defaultValue) {
		if (null == nodeCache) {
			return defaultValue;
		}
		else {
			ObjectNode node = (ObjectNode) nodeCache.findKeyed(key);
			return null == node ? defaultValue : node.value * -298834345;
		}
	}

	/**
	 * The range is inclusive at both ends. With min 3 and max 7, a value of 7 passes and 8 fails.
	 * The state must also be a StoreLookup, or the cast throws.
	 */
	public boolean matchesStatAt(EventHandler state, int index) {
		if (null != statIds && index >= 0 && index < statIds.length) {
			int value = state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, statIds[index], (byte) -80), -607989040);
			return value < statMin[index] || value > statMax[index] ? false : true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns true on the first row of either list whose value reaches column 2; conditionsA is
	 * scanned before conditionsB. Example: for row [id, 10, 50], a value of 50 passes and 49
	 * fails. Null or empty lists leave the result false.
	 */
	public boolean passesConditions(EventHandler state) {
		if (null != conditionsA) {
			for (int i = 0; i < conditionsA.length; ++i) {
				if (state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, conditionsA[i][0], (byte) 25), -607989040) >= conditionsA[i][2]) {
					return true;
				}
			}
		}

		if (null != conditionsB) {
			for (int i = 0; i < conditionsB.length; ++i) {
				if (state.resolveIndex(((StoreLookup) state).getPart(conditionsB[i][0], (byte) 43), (short) 7414) >= conditionsB[i][2]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same test as passesConditions, with RuntimeExceptions wrapped; isMet delegates here.
	 */
	public boolean passesAnyCondition(EventHandler state, int check) {
		try {
			if (null != conditionsA) {
				for (int i = 0; i < conditionsA.length; ++i) {
					if (state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, conditionsA[i][0], (byte) 82), -607989040) >= conditionsA[i][2]) {
						return true;
					}
				}
			}

			if (null != conditionsB) {
				for (int i = 0; i < conditionsB.length; ++i) {
					if (state.resolveIndex(((StoreLookup) state).getPart(conditionsB[i][0], (byte) 57), (short) -16949) >= conditionsB[i][2]) {
						return true;
					}
				}
			}

			return false;
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.n(" + ')');
		}
	}

	/**
	 * For row [4, 30], a level of 29 gives false and 30 gives true. The state must be a
	 * SkillSource, or the cast throws ClassCastException.
	 */
	public boolean matchesPairAt(EventHandler state, int index) {
		if (null != pairRanges && index >= 0 && index < pairRanges.length) {
			return ((SkillSource) state).getLevel(pairRanges[index][0], (short) -9481) < pairRanges[index][1] ? false : true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same level test as matchesPairAt, with RuntimeExceptions wrapped.
	 */
	public boolean matchesPairRange(EventHandler state, int index, int check) {
		try {
			if (null != pairRanges && index >= 0 && index < pairRanges.length) {
				return ((SkillSource) state).getLevel(pairRanges[index][0], (short) 4635) < pairRanges[index][1] ? false : true;
			}
			else {
				return false;
			}
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.v(" + ')');
		}
	}

	/**
	 * Identical inclusive stat-range test to matchesStatAt.
	 */
	public boolean matchesStatAlt(EventHandler state, int index) {
		if (null != statIds && index >= 0 && index < statIds.length) {
			int value = state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, statIds[index], (byte) -78), -607989040);
			return value < statMin[index] || value > statMax[index] ? false : true;
		}
		else {
			return false;
		}
	}

	/**
	 * matchesStatRange as the script op Alignment2.execTest calls it (the one by-index test no other op
	 * makes): whether the var of entry index lies in its range.
	 */
	public boolean matchesAt(EventHandler state, int index, int check) {
		return this.matchesStatRange(state, index, check);
	}

	/**
	 * Wrapped form of the stat-range test; matchesAt forwards here.
	 */
	public boolean matchesStatRange(EventHandler state, int index, int check) {
		try {
			if (null != statIds && index >= 0 && index < statIds.length) {
				int value = state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, statIds[index], (byte) -83), -607989040);
				return value < statMin[index] || value > statMax[index] ? false : true;
			}
			else {
				return false;
			}
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.j(" + ')');
		}
	}

	/**
	 * Wrapped int parameter lookup, with the same null-table, missing-key and scaling rules as
	 * getIntValue.
	 */
	public int getConfigInt(int key, int defaultValue, byte check) {
		try {
			if (null == nodeCache) {
				return defaultValue;
			}
			else {
				ObjectNode node = (ObjectNode) nodeCache.findKeyed(key);
				return null == node ? defaultValue : node.value * -298834345;
			}
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.k(" + ')');
		}
	}

	/**
	 * Same string lookup as getStringOrDefault.
	 */
	public String getStringValue(int key, String defaultValue) {
		if (null == nodeCache) {
			return defaultValue;
		}
		else {
			StringNode node = (StringNode) nodeCache.findKeyed(key);
			return null == node ? defaultValue : (String) node.value;
		}
	}

	/**
	 * Compares against column 1, unlike passesConditions. For row [id, 10, 50], a value of 20
	 * passes here but fails there.
	 */
	public boolean matchesConditionsA(EventHandler state) {
		if (null != conditionsA) {
			for (int i = 0; i < conditionsA.length; ++i) {
				if (state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, conditionsA[i][0], (byte) 4), -607989040) >= conditionsA[i][1]) {
					return true;
				}
			}
		}

		if (null != conditionsB) {
			for (int i = 0; i < conditionsB.length; ++i) {
				if (state.resolveIndex(((StoreLookup) state).getPart(conditionsB[i][0], (byte) 85), (short) -25223) >= conditionsB[i][1]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same int lookup as getIntValue.
	 */
	public int getIntFallback(int key, int defaultValue) {
		if (null == nodeCache) {
			return defaultValue;
		}
		else {
			ObjectNode node = (ObjectNode) nodeCache.findKeyed(key);
			return null == node ? defaultValue : node.value * -298834345;
		}
	}

	/**
	 * Package-private, so instances are made inside this package and then filled by a read loop.
	 * Arrays, names and nodeCache stay null until their opcodes appear.
	 */
	ConfigDefinition() {
		try {
			cost = 0;
			level = 0;
			members = false;
			timeout = 1531569087;
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.<init>(" + ')');
		}
	}

	/**
	 * Wrapped single-requirement test; an out-of-range index or a missing list gives false.
	 */
	public boolean matchesRequirementAt(EventHandler state, int index, int check) {
		try {
			return null == requirementIds || index < 0 || index >= requirementIds.length ? false : lookup.get(requirementIds[index], -916928762).isMet(state, 1981632982);
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.r(" + ')');
		}
	}

	/**
	 * Same column-1 test as matchesConditionsA.
	 */
	public boolean matchesConditionsB(EventHandler state) {
		if (null != conditionsA) {
			for (int i = 0; i < conditionsA.length; ++i) {
				if (state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, conditionsA[i][0], (byte) 79), -607989040) >= conditionsA[i][1]) {
					return true;
				}
			}
		}

		if (null != conditionsB) {
			for (int i = 0; i < conditionsB.length; ++i) {
				if (state.resolveIndex(((StoreLookup) state).getPart(conditionsB[i][0], (byte) 91), (short) -4882) >= conditionsB[i][1]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same string lookup as getStringOrDefault.
	 */
	public String getStringParamAlt(int key, String defaultValue) {
		if (nodeCache == null) {
			return defaultValue;
		}
		else {
			StringNode node = (StringNode) nodeCache.findKeyed(key);
			return null == node ? defaultValue : (String) node.value;
		}
	}

	/** matchesAll as the script op pushHasFlag calls it: 1 when every requirement is met. */
	public boolean matches(EventHandler state, int check) {
		return this.matchesAll(state, check);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: the total, level pairs,
	 * requirement ids, stat ranges, then var ranges. A null list is skipped, so a definition whose
	 * lists are all absent passes once the total check does. minTotal is multiplied by a fixed
	 * constant before the comparison, the same product meetsMinTotal and hasMinTotal use.
	 */
	public boolean matchesAll(EventHandler state, int check) {
		try {
			if (lookup.getTotal(state, (byte) -55) < minTotal * 1492526825) {
				return false;
			}
			else {
				if (pairRanges != null) {
					for (int i = 0; i < pairRanges.length; ++i) {
						if (((SkillSource) state).getLevel(pairRanges[i][0], (short) -11026) < pairRanges[i][1]) {
							return false;
						}
					}
				}

				if (requirementIds != null) {
					for (int i = 0; i < requirementIds.length; ++i) {
						if (!lookup.get(requirementIds[i], -1619485604).isMet(state, 1898532610)) {
							return false;
						}
					}
				}

				int i;
				if (null != statIds) {
					for (i = 0; i < statIds.length; ++i) {
						int value = state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, statIds[i], (byte) -72), -607989040);
						if (value < statMin[i] || value > statMax[i]) {
							return false;
						}
					}
				}

				if (varIds != null) {
					for (i = 0; i < varIds.length; ++i) {
						int value = state.resolveIndex(((StoreLookup) state).getPart(varIds[i], (byte) 121), (short) -10675);
						if (value < varMin[i] || value > varMax[i]) {
							return false;
						}
					}
				}

				return true;
			}
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.o(" + ')');
		}
	}

	/**
	 * Same checks in the same order as matchesAll, but RuntimeExceptions propagate unwrapped.
	 */
	public boolean meetsAllRequirements(EventHandler state) {
		if (lookup.getTotal(state, (byte) -30) < minTotal * 1492526825) {
			return false;
		}
		else {
			if (pairRanges != null) {
				for (int i = 0; i < pairRanges.length; ++i) {
					if (((SkillSource) state).getLevel(pairRanges[i][0], (short) 4406) < pairRanges[i][1]) {
						return false;
					}
				}
			}

			if (requirementIds != null) {
				for (int i = 0; i < requirementIds.length; ++i) {
					if (!lookup.get(requirementIds[i], 311543654).isMet(state, 1634063431)) {
						return false;
					}
				}
			}

			int i;
			if (null != statIds) {
				for (i = 0; i < statIds.length; ++i) {
					int value = state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, statIds[i], (byte) -94), -607989040);
					if (value < statMin[i] || value > statMax[i]) {
						return false;
					}
				}
			}

			if (varIds != null) {
				for (i = 0; i < varIds.length; ++i) {
					int value = state.resolveIndex(((StoreLookup) state).getPart(varIds[i], (byte) 61), (short) -3187);
					if (value < varMin[i] || value > varMax[i]) {
						return false;
					}
				}
			}

			return true;
		}
	}

	/**
	 * Inclusive range test on one var entry. With varMin 0 and varMax 2, the values 0, 1 and 2
	 * pass and 3 fails.
	 */
	public boolean matchesVarRange(EventHandler state, int index, int check) {
		try {
			if (null != varIds && index >= 0 && index < varIds.length) {
				int value = state.resolveIndex(((StoreLookup) state).getPart(varIds[index], (byte) 67), (short) 7169);
				return value < varMin[index] || value > varMax[index] ? false : true;
			}
			else {
				return false;
			}
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.i(" + ')');
		}
	}

	/**
	 * Only the first step of matchesAll, with RuntimeExceptions wrapped.
	 */
	public boolean meetsMinTotal(EventHandler state, int check) {
		try {
			return lookup.getTotal(state, (byte) -124) < minTotal * 1492526825 ? false : true;
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.w(" + ')');
		}
	}

	/**
	 * Unwrapped form of meetsMinTotal.
	 */
	public boolean hasMinTotal(EventHandler state) {
		return lookup.getTotal(state, (byte) -93) < minTotal * 1492526825 ? false : true;
	}

	/**
	 * Same guarded single-requirement test as matchesRequirement.
	 */
	public boolean matchesRequirementOnly(EventHandler state, int index) {
		if (null != requirementIds && index >= 0 && index < requirementIds.length) {
			boolean met = lookup.get(requirementIds[index], -1648530852).isMet(state, 1565349772);
			return !met ? false : true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same guarded single-requirement test as matchesRequirement.
	 */
	public boolean checkRequirement(EventHandler state, int index) {
		if (null != requirementIds && index >= 0 && index < requirementIds.length) {
			return !lookup.get(requirementIds[index], -1491020380).isMet(state, 1460712446) ? false : true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same guarded single-requirement test as matchesRequirement.
	 */
	public boolean isRequirementMet(EventHandler state, int index) {
		if (null != requirementIds && index >= 0 && index < requirementIds.length) {
			return !lookup.get(requirementIds[index], 550342748).isMet(state, 1772443935) ? false : true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same column-1 test as matchesConditionsA.
	 */
	public boolean matchesConditionsC(EventHandler state) {
		if (null != conditionsA) {
			for (int i = 0; i < conditionsA.length; ++i) {
				if (state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, conditionsA[i][0], (byte) -36), -607989040) >= conditionsA[i][1]) {
					return true;
				}
			}
		}

		if (null != conditionsB) {
			for (int i = 0; i < conditionsB.length; ++i) {
				if (state.resolveIndex(((StoreLookup) state).getPart(conditionsB[i][0], (byte) 4), (short) 4883) >= conditionsB[i][1]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Call it after decoding ends. If it ran earlier and a later opcode 1 changed name,
	 * displayName would keep the old copy. When name is also null, displayName stays null.
	 */
	void fillDisplayName() {
		if (displayName == null) {
			displayName = name;
		}
	}

	/**
	 * Column-1 condition test, with RuntimeExceptions wrapped.
	 */
	public boolean matchesAnyCondition(EventHandler state, int check) {
		try {
			if (null != conditionsA) {
				for (int i = 0; i < conditionsA.length; ++i) {
					if (state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, conditionsA[i][0], (byte) 94), -607989040) >= conditionsA[i][1]) {
						return true;
					}
				}
			}

			if (null != conditionsB) {
				for (int i = 0; i < conditionsB.length; ++i) {
					if (state.resolveIndex(((StoreLookup) state).getPart(conditionsB[i][0], (byte) 73), (short) -5405) >= conditionsB[i][1]) {
						return true;
					}
				}
			}

			return false;
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.c(" + ')');
		}
	}

	/**
	 * Same string lookup as getStringOrDefault.
	 */
	public String getStringValueAlt(int key, String defaultValue) {
		if (null == nodeCache) {
			return defaultValue;
		}
		else {
			StringNode node = (StringNode) nodeCache.findKeyed(key);
			return null == node ? defaultValue : (String) node.value;
		}
	}

	/**
	 * Same string lookup as getStringOrDefault.
	 */
	public String getStringFallback(int key, String defaultValue) {
		if (nodeCache == null) {
			return defaultValue;
		}
		else {
			StringNode node = (StringNode) nodeCache.findKeyed(key);
			return null == node ? defaultValue : (String) node.value;
		}
	}

	// Reads opcodes until a zero opcode ends the definition.
	void readOpcodes(ByteReader buffer) {
		// An opcode with no branch in readOpcode consumes no payload, so the next byte is read as
		// the next opcode.
		do {
			int opcode = buffer.readUnsignedByte((byte) -55);
			if (0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, 1036136895);
		}
		while (true);
	}

	/**
	 * Same loop as readOpcodes.
	 */
	void readOpcodesAlt(ByteReader buffer) {
		do {
			int opcode = buffer.readUnsignedByte((byte) 62);
			if (0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, 426176824);
		}
		while (true);
	}

	/**
	 * Each branch reads its payload in a fixed order, and that order defines the stream format.
	 * readField decodes the same format, so a format change is needed in both.
	 */
	void readOpcode(ByteReader buffer, int opcode, int check) {
		try {
			if (opcode == 1) {
				name = buffer.readCStringChecked(-1350468790);
			}
			else if (2 == opcode) {
				displayName = buffer.readCStringChecked(-1350468790);
			}
			else if (opcode == 3) {
				// The count is one unsigned byte, so at most 255 rows. A second opcode 3 replaces
				// the earlier array rather than appending to it.
				int count = buffer.readUnsignedByte((byte) 20);
				conditionsA = new int[count][3];

				for (int i = 0; i < count; ++i) {
					conditionsA[i][0] = buffer.readShort(-1288246722);
					conditionsA[i][1] = buffer.readIntSigned((byte) 0);
					conditionsA[i][2] = buffer.readIntSigned((byte) 0);
				}
			}
			else if (4 == opcode) {
				int count = buffer.readUnsignedByte((byte) -46);
				conditionsB = new int[count][3];

				for (int i = 0; i < count; ++i) {
					conditionsB[i][0] = buffer.readShort(1074845378);
					conditionsB[i][1] = buffer.readIntSigned((byte) 0);
					conditionsB[i][2] = buffer.readIntSigned((byte) 0);
				}
			}
			else if (opcode == 5) {
				// The value is read and dropped so that later opcodes stay aligned; opcode 12 does
				// the same with an int.
				buffer.readShort(-123468982);
			}
			else if (opcode == 6) {
				cost = buffer.readUnsignedByte((byte) -14) * -27047749;
			}
			else if (7 == opcode) {
				level = buffer.readUnsignedByte((byte) -5) * 733051499;
			}
			else if (opcode == 8) {
				// A flag with no payload: its presence alone sets members.
				members = true;
			}
			else if (opcode == 9) {
				width = buffer.readUnsignedByte((byte) 49) * -367139901;
			}
			else if (10 == opcode) {
				int count = buffer.readUnsignedByte((byte) -107);
				configIds = new int[count];

				for (int i = 0; i < count; ++i) {
					configIds[i] = buffer.readIntSigned((byte) 0);
				}
			}
			else if (opcode == 12) {
				buffer.readIntSigned((byte) 0);
			}
			else if (13 == opcode) {
				int count = buffer.readUnsignedByte((byte) -29);
				requirementIds = new int[count];

				for (int i = 0; i < count; ++i) {
					requirementIds[i] = buffer.readShort(-928801);
				}
			}
			else if (opcode == 14) {
				int count = buffer.readUnsignedByte((byte) 51);
				// Each pair takes two unsigned bytes: the id, then the minimum level.
				pairRanges = new int[count][2];

				for (int i = 0; i < count; ++i) {
					pairRanges[i][0] = buffer.readUnsignedByte((byte) 26);
					pairRanges[i][1] = buffer.readUnsignedByte((byte) 10);
				}
			}
			else if (15 == opcode) {
				minTotal = buffer.readShort(-1991023176) * -490794663;
			}
			else if (17 == opcode) {
				timeout = buffer.readSmartUnsigned(1686100077) * -1531569087;
			}
			else if (18 == opcode) {
				// The four arrays share one count, which keeps them parallel for the index-based
				// stat tests.
				int count = buffer.readUnsignedByte((byte) 83);
				statIds = new int[count];
				statMin = new int[count];
				statMax = new int[count];
				statNames = new String[count];

				for (int i = 0; i < count; ++i) {
					statIds[i] = buffer.readIntSigned((byte) 0);
					statMin[i] = buffer.readIntSigned((byte) 0);
					statMax[i] = buffer.readIntSigned((byte) 0);
					statNames[i] = buffer.readString(-26601221);
				}
			}
			else if (19 == opcode) {
				int count = buffer.readUnsignedByte((byte) 20);
				varIds = new int[count];
				varMin = new int[count];
				varMax = new int[count];
				varNames = new String[count];

				for (int i = 0; i < count; ++i) {
					varIds[i] = buffer.readIntSigned((byte) 0);
					varMin[i] = buffer.readIntSigned((byte) 0);
					varMax[i] = buffer.readIntSigned((byte) 0);
					varNames[i] = buffer.readString(-26601221);
				}
			}
			else if (opcode == 249) {
				// Keyed parameters, each holding either a string or an int.
				int count = buffer.readUnsignedByte((byte) 71);
				// The table is sized from the count of the first opcode 249 only; later 249 blocks
				// add entries to the same table.
				if (null == nodeCache) {
					int capacity = Flags.nextPowerOfTwo(count, (byte) 0);
					nodeCache = new NodeHashTable(capacity);
				}

				for (int i = 0; i < count; ++i) {
					// A type byte of 1 means a string value; any other value means an int.
					boolean isString = buffer.readUnsignedByte((byte) 9) == 1;
					int key = buffer.readMediumBE(-1617438397);
					LinkedNode node;
					if (isString) {
						node = new StringNode(buffer.readString(-26601221));
					}
					else {
						node = new ObjectNode(buffer.readIntSigned((byte) 0));
					}

					nodeCache.put(node, key);
				}
			}

		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.f(" + ')');
		}
	}

	/**
	 * Same fallback to name as fillDisplayName.
	 */
	void defaultDisplayName() {
		if (displayName == null) {
			displayName = name;
		}
	}

	/**
	 * Same fallback, with RuntimeExceptions wrapped.
	 */
	void ensureDisplayName(int check) {
		try {
			if (displayName == null) {
				displayName = name;
			}

		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.d(" + ')');
		}
	}

	/**
	 * Same column-1 test as matchesConditionsA.
	 */
	public boolean matchesConditionsD(EventHandler state) {
		if (conditionsA != null) {
			for (int i = 0; i < conditionsA.length; ++i) {
				if (state.resolveVarpIndex(((StoreLookup) state).findRecordOrDefault(ActionType.USE, conditionsA[i][0], (byte) 52), -607989040) >= conditionsA[i][1]) {
					return true;
				}
			}
		}

		if (null != conditionsB) {
			for (int i = 0; i < conditionsB.length; ++i) {
				if (state.resolveIndex(((StoreLookup) state).getPart(conditionsB[i][0], (byte) 7), (short) 30763) >= conditionsB[i][1]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same loop as readOpcodes, with RuntimeExceptions wrapped.
	 */
	void readOpcodesLoop(ByteReader buffer, int check) {
		try {
			int opcode;
			do {
				opcode = buffer.readUnsignedByte((byte) -52);
				if (0 == opcode) {
					return;
				}

				this.readOpcode(buffer, opcode, -1166598200);
			}
			while (true);
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ue.m(" + ')');
		}
	}

	/**
	 * Decodes the same opcodes as readOpcode without wrapping exceptions; the two must stay in
	 * step.
	 */
	void readField(ByteReader buffer, int opcode) {
		if (opcode == 1) {
			name = buffer.readCStringChecked(-1350468790);
		}
		else if (2 == opcode) {
			displayName = buffer.readCStringChecked(-1350468790);
		}
		else if (opcode == 3) {
			int count = buffer.readUnsignedByte((byte) 90);
			conditionsA = new int[count][3];
			for (int i = 0; i < count; ++i) {
				conditionsA[i][0] = buffer.readShort(-1621711978);
				conditionsA[i][1] = buffer.readIntSigned((byte) 0);
				conditionsA[i][2] = buffer.readIntSigned((byte) 0);
			}
		}
		else if (4 == opcode) {
			int count = buffer.readUnsignedByte((byte) -9);
			conditionsB = new int[count][3];
			for (int i = 0; i < count; ++i) {
				conditionsB[i][0] = buffer.readShort(845615884);
				conditionsB[i][1] = buffer.readIntSigned((byte) 0);
				conditionsB[i][2] = buffer.readIntSigned((byte) 0);
			}
		}
		else if (opcode == 5) {
			buffer.readShort(2059339236);
		}
		else if (opcode == 6) {
			cost = buffer.readUnsignedByte((byte) 34) * -27047749;
		}
		else if (7 == opcode) {
			level = buffer.readUnsignedByte((byte) 57) * 733051499;
		}
		else if (opcode == 8) {
			members = true;
		}
		else if (opcode == 9) {
			width = buffer.readUnsignedByte((byte) -20) * -367139901;
		}
		else if (10 == opcode) {
			int count = buffer.readUnsignedByte((byte) 44);
			configIds = new int[count];
			for (int i = 0; i < count; ++i) {
				configIds[i] = buffer.readIntSigned((byte) 0);
			}
		}
		else if (opcode == 12) {
			buffer.readIntSigned((byte) 0);
		}
		else if (13 == opcode) {
			int count = buffer.readUnsignedByte((byte) 56);
			requirementIds = new int[count];
			for (int i = 0; i < count; ++i) {
				requirementIds[i] = buffer.readShort(-294477905);
			}
		}
		else if (opcode == 14) {
			int count = buffer.readUnsignedByte((byte) 72);
			pairRanges = new int[count][2];
			for (int i = 0; i < count; ++i) {
				pairRanges[i][0] = buffer.readUnsignedByte((byte) 17);
				pairRanges[i][1] = buffer.readUnsignedByte((byte) -60);
			}
		}
		else if (15 == opcode) {
			minTotal = buffer.readShort(467463346) * -490794663;
		}
		else if (17 == opcode) {
			timeout = buffer.readSmartUnsigned(493930338) * -1531569087;
		}
		else if (18 == opcode) {
			int count = buffer.readUnsignedByte((byte) 56);
			statIds = new int[count];
			statMin = new int[count];
			statMax = new int[count];
			statNames = new String[count];
			for (int i = 0; i < count; ++i) {
				statIds[i] = buffer.readIntSigned((byte) 0);
				statMin[i] = buffer.readIntSigned((byte) 0);
				statMax[i] = buffer.readIntSigned((byte) 0);
				statNames[i] = buffer.readString(-26601221);
			}
		}
		else if (19 == opcode) {
			int count = buffer.readUnsignedByte((byte) 24);
			varIds = new int[count];
			varMin = new int[count];
			varMax = new int[count];
			varNames = new String[count];
			for (int i = 0; i < count; ++i) {
				varIds[i] = buffer.readIntSigned((byte) 0);
				varMin[i] = buffer.readIntSigned((byte) 0);
				varMax[i] = buffer.readIntSigned((byte) 0);
				varNames[i] = buffer.readString(-26601221);
			}
		}
		else if (opcode == 249) {
			// Mirrors opcode 249 in readOpcode: the table is created once, and each entry reads a
			// type byte, a key, then a string or an int.
			int count = buffer.readUnsignedByte((byte) 95);
			if (null == nodeCache) {
				int capacity = Flags.nextPowerOfTwo(count, (byte) 0);
				nodeCache = new NodeHashTable(capacity);
			}
			for (int i = 0; i < count; ++i) {
				boolean isString = buffer.readUnsignedByte((byte) -9) == 1;
				int key = buffer.readMediumBE(-1282990834);
				LinkedNode node;
				if (isString) {
					node = new StringNode(buffer.readString(-26601221));
				}
				else {
					node = new ObjectNode(buffer.readIntSigned((byte) 0));
				}
				nodeCache.put(node, key);
			}
		}
	}

	/**
	 * Same fallback to name as fillDisplayName.
	 */
	void resetDisplayName() {
		if (displayName == null) {
			displayName = name;
		}
	}

	/**
	 * Same fallback to name as fillDisplayName.
	 */
	void applyDisplayName() {
		if (displayName == null) {
			displayName = name;
		}
	}

	/**
	 * Uses the secondary reference when useSecondary is set and the primary one otherwise, then
	 * hands its entity and context to RenderSettings.applyLocation.
	 */
	static final void drawWidget(ScriptState stack, byte check) {
		try {
			WidgetRef componentRef = ((stack.useSecondary) ? stack.secondaryRef : stack.primaryRef);
			RenderSettings.applyLocation(componentRef.entity, componentRef.context, true, 0, stack, (short)14488);
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "ue.hy(" + ')');
		}
	}

	/**
	 * Clears the shared ScriptCounters.count that other code reads.
	 */
	static final void resetCounter(ScriptState stack, int check) {
		try {
			ScriptCounters.count = 0;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "ue.afy(" + ')');
		}
	}

	/**
	 * Returns early on a disconnect, on a game state other than 19, on a pending region, on an
	 * idle timeout, and after the final flush. Steps later in the body may assume the earlier ones
	 * have run this tick.
	 */
	static final void processGameTick(int check) {
		try {
			// The reconnect delay counts down only while it is above 1, and each step records the
			// tick it happened on.
			if (client.reconnectDelay * -1282869337 > 1) {
				client.reconnectDelay -= 1912094743;
				client.lastReconnectTick = client.tickCount3 * -657156461;
			}
			// The flag is cleared before logout, so one request causes one logout and the rest of
			// the tick is skipped.
			if (client.connection.pendingDisconnect) {
				client.connection.pendingDisconnect = false;
				Opcodes.logout(false, (byte) 0);
				return;
			}
			// The client state is sent only while Preferences.enabled is false.
			if (!Preferences.enabled) {
				PacketQueue.sendClientState((byte)25);
			}
			// At most 100 packets are read per tick, so a flooded connection cannot stall the rest
			// of the update. The loop also ends early when MessageAction.handleLoadFailure reports nothing more to
			// read, and after a new region (OP_35): the packets behind it are for the region the worker builds.
			for (int i = 0; i < 100 && !client.regionPending && MessageAction.handleLoadFailure(client.connection, (byte) -56); i++) {
				/* empty */
			}
			// The game state is checked here and again after SceneUpdater.update. Packet handling
			// and scene work can change the state mid-tick, and the remaining steps assume state
			// 19. After a new region (OP_35) the rest waits too: the worker is building it from the statics these steps read.
			if (19 != client.gameState * 462140083 || client.regionPending) {
				return;
			}
			// The loc changes the zone updates queue (ObjectCache2.addRegion, SceneBuilder.findOrCreateEntry) go into the
			// scene; entries whose models are not ready stay queued for a later tick. Nothing else drains the two lists.
			PlayerSync.flushRequests(0);
			// Each pending input batch becomes its own packet. A zero size byte is written first
			// and its position remembered. After MouseState.encode, putByteRelative overwrites that
			// byte with the real encoded length, so encode must not be moved before the
			// placeholder.
			while (InputQueue.hasPending(1647114320)) {
				SpriteBatch packet = Mode2.createScriptBuffer(Opcode.inputEvents, client.connection.cipher, (byte)-9);
				packet.buffer.putByte(0, (byte) -95);
				int start = 1474630517 * packet.buffer.position;
				MouseState.encode(packet.buffer, 1221977377);
				packet.buffer.putByteRelative(packet.buffer.position * 1474630517 - start, 2127364811);
				client.connection.send(packet, 514902777);
			}
			// The answer to a pending reflection check (SpawnQueueRenderer.handleServerPacket), sized by a
			// two-byte length as the error report is: its answers can pass 255 bytes.
			if (ProgressSource.isDataReady(0)) {
				SpriteBatch packet = Mode2.createScriptBuffer(ClientPackets.REFLECTION_REPLY, client.connection.cipher, (byte)-9);
				packet.buffer.writeShort(0, 0);
				int start = 1474630517 * packet.buffer.position;
				PingThread.writeStaticFields(packet.buffer, 0);
				packet.buffer.putShortAt(packet.buffer.position * 1474630517 - start, 0);
				client.connection.send(packet, 514902777);
			}
			// A pending request with a stamp other than -1 is answered with a report. With no
			// request pending, a new one is created once the clock reaches nextRequestTime.
			if (RequestState.pendingRequest != null) {
				if (-1 != 200829657 * RequestState.pendingRequest.stamp) {
					SpriteBatch packet = Mode2.createScriptBuffer(Opcode.performanceReport, client.connection.cipher, (byte)-38);
					// The collector bean is looked up again only when there is none or it has
					// become invalid; the loop keeps the last valid one. Any Throwable is
					// swallowed, so gcPercent stays -1.
					if (GcMonitor.collectorBean == null || !GcMonitor.collectorBean.isValid()) {
						try {
							List<GarbageCollectorMXBean> list = ManagementFactory.getGarbageCollectorMXBeans();
							Iterator<GarbageCollectorMXBean> it = list.iterator();
							while (it.hasNext()) {
								GarbageCollectorMXBean garbageCollectorMXBean = it.next();
								if (garbageCollectorMXBean.isValid()) {
									GcMonitor.collectorBean = garbageCollectorMXBean;
									client.lastGcSampleTime = 8669097989386622837L;
									client.lastGcCollectionTime = -7938932707772930053L;
								}
							}
						} catch (Throwable thrown) {
							/* empty */
						}
					}
					long now = MonotonicClock.nextMonotonicTime((byte)-86);
					// -1 means unknown. Otherwise it is the share of elapsed time spent collecting
					// since the last sample: 50 ms of collection over 1000 ms elapsed gives 5.
					int gcPercent = -1;
					if (GcMonitor.collectorBean != null) {
						long collectionTime = GcMonitor.collectorBean.getCollectionTime();
						// With no earlier sample, only the baseline below is stored, and the
						// report carries -1.
						if (client.lastGcCollectionTime * -8315518591013751603L != -1L) {
							long gcTime = collectionTime - -8315518591013751603L * client.lastGcCollectionTime;
							long elapsed = now - 1544696907008737059L * client.lastGcSampleTime;
							// Zero elapsed time would divide by zero, so gcPercent is left at -1.
							if (0L != elapsed) {
								gcPercent = (int) (100L * gcTime / elapsed);
							}
						}
						client.lastGcCollectionTime = collectionTime * 7938932707772930053L;
						client.lastGcSampleTime = now * -8669097989386622837L;
					}
					// The report holds the request stamp as a short, then fps and gcPercent as
					// single bytes. The next request becomes due 30000 ms after now.
					packet.buffer.writeShort(200829657 * RequestState.pendingRequest.stamp, -905471959);
					packet.buffer.writeByte(client.fps * -2121045417, -296751360);
					packet.buffer.writeByte(gcPercent, -1379462682);
					client.connection.send(packet, 514902777);
					RequestState.pendingRequest = null;
					RequestTimer.nextRequestTime = -1629273275477905161L * (now + 30000L);
				}
			} else if (MonotonicClock.nextMonotonicTime((byte)-60) >= 7973913696649842887L * RequestTimer.nextRequestTime) {
				RequestState.pendingRequest = client.requestFactory.create(ServerTarget.current.host, 175886675);
			}
			AudioSystem.update((byte)107);
			MusicPlayer.update((byte)5);
			// Taken from the list head before the camera updates; canInteract uses it later in the
			// tick.
			Tile tile = (Tile) client.tileList.nextFromHead(1562712764);
			if (client.world.getFocus(-1892289862) != null) {
				// Camera modes 5 and 1 update only while the world has a focus.
				if (5 == 1782512291 * WorldConfig.cameraMode) {
					BufferPool2.updateCamera(289256715);
				} else if (WorldConfig.cameraMode * 1782512291 == 1) {
					UrlOpener.updateCamera((byte)0);
				}
			}
			// Momentum halves each tick unless the keep flag was set for this tick. The flag is
			// cleared here, so it covers one tick: 8 becomes 4, then 2.
			if (client.keepHorizontalMomentum) {
				client.keepHorizontalMomentum = false;
			} else {
				client.horizontalMomentum /= 2.0F;
			}
			if (client.keepVerticalMomentum) {
				client.keepVerticalMomentum = false;
			} else {
				client.verticalMomentum /= 2.0F;
			}
			if (Utf8Codec.isFlagSet((byte)-28)) {
				BitFieldSet.updateCamera(861599615);
			} else if (WorldConfig.cameraMode * 1782512291 == 6) {
				// Camera mode 6 advances shared particles. Base tile coordinates shifted left by 9
				// give world units, so tile 50 becomes 25600.
				Coordinate2 base = client.world.getBase(1877690028);
				int baseX = base.tileX * -474761043 << 9;
				int baseY = -1616002341 * base.tileY << 9;
				// On the first run the start time is set to now, so the first update advances
				// nothing.
				if (ParticleClock.lastUpdateTime * 1329516123395487295L <= 0L) {
					ParticleClock.lastUpdateTime = -4617664965441455681L * MonotonicClock.nextMonotonicTime((byte)-18);
				}
				float f = (float) (MonotonicClock.nextMonotonicTime((byte)2) - 1329516123395487295L * ParticleClock.lastUpdateTime);
				// The elapsed time is cut into steps of 1.25 frame intervals. At 50 fps, 1000 / 50
				// * 1.25 gives 25 ms, and 60 ms elapsed runs steps of 25, 25 and 10.
				int step = (int) (1000 / FrameTimer.getFps(-793622066) * 1.25);
				while (f > 0.0F) {
					float delta = Math.min(f, (float) step);
					ScriptOps.sharedCache.advance(delta / 1000.0F, client.world.getMapData(-1212544418).tileHeights, client.world.getTileFlags(2128176700), baseX, baseY, (short)-16112);
					f -= step;
				}
				ParticleClock.lastUpdateTime = -4617664965441455681L * MonotonicClock.nextMonotonicTime((byte)-20);
			}
			SceneUpdater.update((byte)69);
			if (462140083 * client.gameState != 19) {
				return;
			}
			// The world controller runs before players and npcs refresh their scene state.
			client.world.getController((byte)99).process(client.world, -326775689);
			ComponentDef.refreshAllPlayers(-409871045);
			// The npcs in view take the same step.
			for (int i = 0; i < -54196387 * client.npcCount; i++) {
				// Indices whose npc is missing from the table are skipped.
				ReferenceNode npc = (ReferenceNode) client.npcTable.findKeyed(client.npcIndices[i]);
				if (npc != null) {
					Flags.refreshScene((Actor2) npc.value, false, 1712066012);
				}
			}
			// Once the world has been drawn more than 10 frames, each tick advances the connection idle
			// counter, which every packet read clears. Past 2250 ticks without a packet the session logs out.
			if (-1154006163 * client.frameCounter > 10) {
				client.connection.idleTicks -= 837591659;
			}
			if (392168893 * client.connection.idleTicks > 2250) {
				Opcodes.logout(false, (byte) 0);
				return;
			}
			// Cutscene state 4 draws the loading screen and updates the loader instead of the
			// cutscene branches.
			if (4 == 1449471343 * client.cutsceneState) {
				LoadingScreen.draw(16777215);
				LoadingHandler.update(55025675);
			} else if (DefinitionLoader.canInteract(SpriteCache.rootLoader.shadows, tile, -1844235544)) {
				// The held keys of opcode 7 (shadows, read nowhere else); overlays is the sub-menu binding
				// that InputMode.processClick tests later in this tick with the same click.
				FrameTimer.reset((byte) 0);
			} else {
				// In state 2, once the cutscene definitions have loaded, a server message is
				// performed and the state returns to 0.
				if (2 == client.cutsceneState * 1449471343 && DefinitionLoader2.loadDefinitions(1540053317 * client.cutsceneId, (byte)-37)) {
					client.world.perform(new ServerMessage(InputMode.rightClickMenu, null), (byte) 72);
					client.cutsceneState = 0;
				}
				// State 0 starts the cutscene player, unless the game state is 15. It records the
				// start cycle, resets the index and clears the skipped flag.
				if (0 == 1449471343 * client.cutsceneState && 15 != 462140083 * client.gameState) {
					CutscenePlayer.current.start(-2017138091);
					client.cutsceneState = 1759302031;
					client.cutsceneStart = 951252045 * client.loopCycle2;
					client.cutsceneIndex = 0;
					client.cutsceneSkipped = false;
					RenderSettings.syncClientSettings((byte)-101);
				}
				if (client.cutsceneState * 1449471343 == 1) {
					// Slots run in order while their uid does not exceed the cycles elapsed. With
					// uids 0, 10 and 20 at 12 elapsed cycles, the first two advance and the third
					// waits for a later tick.
					int elapsed = client.loopCycle2 - -1031969659 * client.cutsceneStart;
					if (615372017 * client.cutsceneIndex < ModelFactory2.slots.length) {
						do {
							Actor actor = ModelFactory2.slots[615372017 * client.cutsceneIndex];
							if (-144191599 * actor.uid > elapsed) {
								break;
							}
							actor.advance(-237306315);
							// advance can leave state 1, and then the index stays on that slot and
							// the loop ends.
							if (1 == 1449471343 * client.cutsceneState) {
								client.cutsceneIndex += 1171430417;
							}
						} while (1 == 1449471343 * client.cutsceneState && 615372017 * client.cutsceneIndex < ModelFactory2.slots.length);
					}
					if (1449471343 * client.cutsceneState == 1) {
						// Tracks refresh only while the cutscene is still in state 1 after the
						// slots ran.
						for (int i = 0; i < SessionState.cacheEntries.length; i++) {
							ModelHolder2 track = SessionState.cacheEntries[i];
							if (track.initialized) {
								Flags.refreshScene(track.getModel(489558355), true, 1530010057);
							}
						}
					}
				}
			}
			TileEffect.updateEntities((byte)0);
			// The graphics on tiles (client.graphicsObjects, drawn by UpdateLoop.notifyLocalRegions once their
			// delay is out) move their animation on one tick; one that has ended leaves the table with its model.
			for (SceneObjectNode node : (Iterable<SceneObjectNode>) client.graphicsObjects) {
				node.sceneObject.setAnimSequence(1, (byte) 0);
				if (node.sceneObject.isAnimIdle((byte) 0)) {
					node.sceneObject.clearModel(-1503809211);
					node.unlink(65280);
				}
			}
			PacketQueue.runScriptCommands(1855254335);
			AudioSystem.tick(1265149208);
			HttpRequestQueue.updateRegion(false, -1398545846);
			ScrollHandler.process(ArrayFormatter.values, InputBuffer.current, 173277982);
			client.pendingCount -= 1111233627;
			// While a click type is set, the click counter grows each tick, and the type clears
			// once it reaches 400.
			if (0 != 1522625817 * client.clickType) {
				client.clickState -= 1225204284;
				if (127946709 * client.clickState >= 400) {
					client.clickType = 0;
				}
			}
			// The held component (ObjectDefinition4.sessionState) is redrawn and let go after 15 ticks.
			if (ObjectDefinition4.sessionState != null) {
				client.textureDelay -= 1853923489;
				if (-395920225 * client.textureDelay >= 15) {
					ItemWarning.markRegionLoaded(ObjectDefinition4.sessionState, (byte)88);
					ObjectDefinition4.sessionState = null;
				}
			}
			// Hover, menu and drag targets are reset before event dispatch, so this tick's
			// handlers set fresh values.
			client.hoverTarget = null;
			client.hoverChanged = false;
			client.menuChanged = false;
			MouseState.draggedComponent = null;
			Tooltip.set(null, -1, -1, -240394286);
			// The menu target resets only while no sub-menu is open.
			if (!ClientState.subMenuOpen) {
				client.menuTarget = -1031277583;
			}
			ReadUtils.updateViewport(-1935632307);
			client.tickCount3 += 886359101;
			if (client.cameraMoved) {
				// The position packs as plane << 28 | x << 14 | y. Plane 1 with x and y both 3200
				// gives 268435456 + 52428800 + 3200 = 320867456. It is sent once per cameraMoved
				// flag.
				SpriteBatch outgoingPacket = Mode2.createScriptBuffer(Opcode.cameraPosition, client.connection.cipher, (byte)-10);
				outgoingPacket.buffer.writeInt(TargetPlane.plane * 1558618107 << 28 | 1976965135 * TargetX.x << 14 | TargetY.y * -1508819839, 2082471139);
				client.connection.send(outgoingPacket, 514902777);
				client.cameraMoved = false;
			}
			for (;;) {
				// Mouse events are drained first, then key events, then timer events. Each queue
				// empties fully before the next is read, and all follow-up work runs once the
				// timer queue is empty.
				ScriptEvent event = (ScriptEvent) client.mouseEventQueue.removeHead(1344981339);
				if (event == null) {
					for (;;) {
						event = (ScriptEvent) client.keyEventQueue.removeHead(1344981339);
						if (null == event) {
							for (;;) {
								event = (ScriptEvent) client.timerEvents.removeHead(1344981339);
								if (event == null) {
									// The drag count resets when no component is being dragged.
									if (null == MouseState.draggedComponent) {
										client.dragCount = 0;
									}
									if (null != client.draggedComponent) {
										LandscapeDecoder.handleWalkInput(1852483353);
									}
									InputMode.processClick((byte)21);
									// With rights above 0, keys 82 and 81 held and a nonzero plane
									// offset, a teleport is sent to the plane shifted by that
									// offset. The plane is clamped to 0..3, so plane 1 with offset
									// 2 gives -1, which becomes 0.
									if (client.rights * 617399681 > 0 && GameConstants.keyboard.isKeyDown(82, 2126507532) && GameConstants.keyboard.isKeyDown(81, -500059449) && 1869301301 * client.planeOffset != 0) {
										int plane = GameEngine.pool.plane - 1869301301 * client.planeOffset;
										if (plane < 0) {
											plane = 0;
										} else if (plane > 3) {
											plane = 3;
										}
										Coordinate2 base = client.world.getBase(1877690028);
										// The target tile is the first path position plus the
										// world base offset.
										Opcodes.sendTeleport(plane, GameEngine.pool.pathX[0] + -474761043 * base.tileX, -1616002341 * base.tileY + GameEngine.pool.pathY[0], -1446381069);
									}
									for (int i = 0; i < 5; i++) {
										client.idleCounters[i]++;
									}
									// When state is dirty and its last send was more than 60000 ms
									// ago, a dialog is shown; pending chunks are still sent after
									// it.
									if (ClientGlobals.stateSync.dirty && 4167414267951087671L * ClientGlobals.stateSync.lastSendTime < MonotonicClock.nextMonotonicTime((byte)8) - 60000L) {
										MiscUtil.showDialog(1504293039);
									}
									ClientGlobals.stateSync.sendPendingChunk((short)-20303);
									for (NamedEntry notice = ((NamedEntry) client.friendNotices.nextFromHead(2006608503)); notice != null; notice = ((NamedEntry) client.friendNotices.next(0))) {
										// A notice is shown only after it is more than 5 seconds
										// old. A value above 0 reads online, 0 reads offline, and
										// a negative value is removed without a message.
										if (-1619113711 * notice.timeSeconds < MonotonicClock.nextMonotonicTime((byte)-82) / 1000L - 5L) {
											if (notice.value > 0) {
												SoundTone.openLinkDialog(5, 0, "", "", "", notice.name + LocalizationTable.friendOnline.get(ScriptConstants.language, 711646757), -526821061);
											}
											if (notice.value == 0) {
												SoundTone.openLinkDialog(5, 0, "", "", "", notice.name + LocalizationTable.friendOffline.get(ScriptConstants.language, 602737383), 1101713274);
											}
											notice.removeSelf((byte)41);
										}
									}
									client.offsetTimer += 973104209;
									if (169567409 * client.offsetTimer > 508) {
										client.offsetTimer = 0;
										// Math.random() * 8 truncates to 0..7. Each of the three
										// bits independently chooses whether X, Y or Z moves by
										// its step.
										int flags = (int) (8.0 * Math.random());
										if (1 == (flags & 1)) {
											client.cameraBaseX += 885733565 * client.offsetXStep;
										}
										if (2 == (flags & 2)) {
											client.cameraBaseY += -1529071815 * client.offsetYStep;
										}
										if (4 == (flags & 4)) {
											client.offsetZ += -866831583 * client.offsetZStep;
										}
									}
									// Each offset bounces: a step is set pointing back toward the
									// middle once the offset leaves its band. X keeps within
									// -51..51, Y within -59..61, and Z within -44..41.
									if (-51 > 1204182287 * client.cameraBaseX) {
										client.offsetXStep = -1900520394;
									}
									if (1204182287 * client.cameraBaseX > 51) {
										client.offsetXStep = 1900520394;
									}
									if (client.cameraBaseY * -45850695 < -59) {
										client.offsetYStep = -650783838;
									}
									if (-45850695 * client.cameraBaseY > 61) {
										client.offsetYStep = 650783838;
									}
									if (client.offsetZ * -331359073 < -44) {
										client.offsetZStep = 1681891967;
									}
									if (client.offsetZ * -331359073 > 41) {
										client.offsetZStep = -1681891967;
									}
									client.angleTimer -= 1165197439;
									// Same scheme with a threshold of 504 and two bits. The angle
									// bounces within -65..65 and the zoom within -20..12.
									if (client.angleTimer * -1458323327 > 504) {
										client.angleTimer = 0;
										int flags = (int) (8.0 * Math.random());
										if ((flags & 1) == 1) {
											client.minimapAngleOffset += -214247225 * client.yawOffsetStep;
										}
										if ((flags & 2) == 2) {
											client.minimapZoom += -1304642659 * client.pitchOffsetStep;
										}
									}
									if (client.minimapAngleOffset * 252897755 < -65) {
										client.yawOffsetStep = 1028627498;
									}
									if (252897755 * client.minimapAngleOffset > 65) {
										client.yawOffsetStep = -1028627498;
									}
									if (client.minimapZoom * -1907723131 < -20) {
										client.pitchOffsetStep = 1306305649;
									}
									if (client.minimapZoom * -1907723131 > 12) {
										client.pitchOffsetStep = -1306305649;
									}
									// A keep-alive packet is sent once the counter (ticks since the
									// last write) exceeds 50: the flush below writes it and clears
									// the counter, so one goes every 51 quiet ticks.
									client.connection.flushOffset -= 895916655;
									if (client.connection.flushOffset * -1041892495 > 50) {
										SpriteBatch outgoingPacket = Mode2.createScriptBuffer(Opcode.keepAlive, client.connection.cipher, (byte)-9);
										client.connection.send(outgoingPacket, 514902777);
									}
									// The layout is refreshed at most once per tick, and the flag
									// is cleared afterward.
									if (client.layoutDirty) {
										TextDefinition.refreshAll((byte)-21);
										client.layoutDirty = false;
									}
									// An IOException on flush logs out; in every case the tick
									// ends here.
									try {
										client.connection.flush(447416981);
									} catch (IOException ioexception) {
										Opcodes.logout(false, (byte) 0);
									}
									return;
								}
								// A timer event whose source claims a child index is dropped when
								// its parent is gone, has no children, or no longer holds it at
								// that index.
								EntityState component = event.source;
								if (-1110741519 * component.childIndex >= 0) {
									EntityState parent = ParamUtil.lookupEntry(-1865964795 * component.parentId, -1222270043);
									if (null == parent || parent.children == null || -1110741519 * component.childIndex >= parent.children.length || (parent.children[component.childIndex * -1110741519] != component)) {
										continue;
									}
								}
								ScriptRunner.run(event, (byte)0);
							}
						}
						// Key events pass the same stale-child check before their script runs.
						EntityState component = event.source;
						if (-1110741519 * component.childIndex >= 0) {
							EntityState parent = ParamUtil.lookupEntry(component.parentId * -1865964795, 1482031150);
							if (parent == null || null == parent.children || component.childIndex * -1110741519 >= parent.children.length || (component != parent.children[-1110741519 * component.childIndex])) {
								continue;
							}
						}
						ScriptRunner.run(event, (byte)-98);
					}
				}
				// Mouse events pass the same stale-child check before their script runs.
				EntityState component = event.source;
				if (component.childIndex * -1110741519 >= 0) {
					EntityState parent = ParamUtil.lookupEntry(-1865964795 * component.parentId, 525030294);
					if (null == parent || parent.children == null || -1110741519 * component.childIndex >= parent.children.length || component != parent.children[component.childIndex * -1110741519]) {
						continue;
					}
				}
				ScriptRunner.run(event, (byte)-52);
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "ue.gi(" + ')');
		}
	}

	/**
	 * Stores the targets relative to the current camera position, each multiplied by a fixed
	 * constant.
	 */
	public static void setScrollOffset(int x, int y, int check) {
		try {
			CollisionCache.targetX = -48961727 * (x - CollisionCache.cameraX);
			CollisionCache.targetY = 367259825 * (y - CollisionCache.cameraY);
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "ue.eo(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, so a caller can change its copy without affecting others.
	 * The order is primary, secondary, tertiary.
	 */
	public static ModeOption[] getDefaultModes(int check) {
		try {
			return (new ModeOption[] {
					ModeOption.primary, ModeOption.secondary, ModeOption.tertiary
			});
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "ue.m(" + ')');
		}
	}

	/**
	 * Returns the shared CacheDirectory.root as it is.
	 */
	public static File getCacheDir(int check) {
		try {
			return CacheDirectory.root;
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrapException(cause, "ue.n(" + ')');
		}
	}

	/** A definition counts as met when any of its conditions holds (passesAnyCondition). */
	public boolean isMet(EventHandler state, int check) {
		return passesAnyCondition(state, check);
	}
}
