/*
 * Names script operation numbers as int constants whose values equal their suffixes, and cannot be
 * instantiated. It also carries three script operations that read string operands or the selected
 * widget from a ScriptState, a node allocator backed by a free list, and a terrain-level formula
 * that combines three noise lookups.
 */
package unnamed;

public class ScriptOpcodes4 {
	public static final int SCRIPT_OP_27 = 27;
	public static final int SCRIPT_OP_33 = 33;
	public static final int SCRIPT_OP_12 = 12;
	public static final int SCRIPT_OP_1 = 1;
	public static final int SCRIPT_OP_9 = 9;
	public static final int SCRIPT_OP_38 = 38;
	public static final int SCRIPT_OP_36 = 36;
	public static final int SCRIPT_OP_24 = 24;
	public static final int SCRIPT_OP_23 = 23;
	public static final int SCRIPT_OP_41 = 41;
	public static final int SCRIPT_OP_14 = 14;
	public static final int SCRIPT_OP_42 = 42;
	public static final int SCRIPT_OP_35 = 35;
	public static final int SCRIPT_OP_28 = 28;
	static final int SCRIPT_OP_26 = 26;
	public static final int SCRIPT_OP_16 = 16;
	public static final int SCRIPT_OP_10 = 10;
	public static final int SCRIPT_OP_5 = 5;
	public static final int SCRIPT_OP_6 = 6;
	public static final int SCRIPT_OP_3 = 3;
	public static final int SCRIPT_OP_8 = 8;
	public static final int SCRIPT_OP_31 = 31;
	public static final int SCRIPT_OP_37 = 37;
	public static final int SCRIPT_OP_17 = 17;
	public static final int SCRIPT_OP_30 = 30;
	public static final int SCRIPT_OP_18 = 18;
	public static final int SCRIPT_OP_29 = 29;
	public static final int SCRIPT_OP_39 = 39;
	public static final int SCRIPT_OP_20 = 20;
	public static final int SCRIPT_OP_11 = 11;
	public static final int SCRIPT_OP_4 = 4;
	public static final int SCRIPT_OP_2 = 2;
	public static final int SCRIPT_OP_40 = 40;
	public static final int SCRIPT_OP_7 = 7;
	public static final int SCRIPT_OP_13 = 13;
	public static final int SCRIPT_OP_32 = 32;
	public static final int SCRIPT_OP_34 = 34;
	public static final int SCRIPT_OP_15 = 15;
	public static final int SCRIPT_OP_22 = 22;
	public static final int SCRIPT_OP_21 = 21;
	public static final int SCRIPT_OP_25 = 25;
	static int tickCounter = 0;
	
	/**
	 * Throws Error, which the RuntimeException catch lets through, so no instance is ever made.
	 */
	ScriptOpcodes4() throws Throwable {
		try {
				throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("le.<init>(").append(')').toString());
		}
	}
	
	static final void callFileOp(ScriptState scriptstack, int i) {
		try {
				// After this adjustment, the two operands sit at the decoded object depth and the
				// slot above it; both are cast to String, and any other type fails and is rethrown
				// wrapped.
				scriptstack.objectStackSize -= 313506602;
				DateFormats.storeLogin((String) scriptstack.objectStack[scriptstack.objectStackSize * -1254652483], (String) scriptstack.objectStack[-1254652483 * scriptstack.objectStackSize + 1], 104857600);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("le.ajt(").append(')').toString());
		}
	}
	
	/**
	 * Takes the head of ObjectNode2's free list when there is one and allocates a new node
	 * otherwise; in both cases the node receives the payload.
	 */
	static ObjectNode2 allocateNode(Element payload, byte b) {
		try {
				ObjectNode2 node;
				if(ObjectNode2.freeList == null)
			node = new ObjectNode2();
				else {
			node = ObjectNode2.freeList;
			ObjectNode2.freeList = ObjectNode2.freeList.nextFree;
			// Clears the link so the reused node no longer points into the rest of the free list.
			node.nextFree = null;
			// Updates the stored pool count for the node just taken off the list.
			ObjectNode2.poolSize -= -894975075;
				}
				node.payload = payload;
				return node;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("le.m(").append(')').toString());
		}
	}
	
	static final int computeBiomeLevel(int x, int y, int i) {
		try {
				// Sums three lookups taken at offset coordinates, each centred by subtracting 128
				// and weighted 1, 1/2 and 1/4 by the shifts, then scales the sum by 0.3 and adds
				// 35; lookups of 128 give 35.
				int level = (int) ((Transform.interpolate(x + 45365, y + 91923, 4, (byte) -15) - 128 + (Transform.interpolate(x + 10294, y + 37821, 2, (byte) -8) - 128 >> 1) + (Transform.interpolate(x, y, 1, (byte) -69) - 128 >> 2)) * 0.3) + 35;
				// Clamps to the range 10 to 60: if all three lookups return 255, the sum is 127 +
				// 63 + 31 = 221, which gives 66 + 35 = 101, clamped to 60.
				if(level < 10)
			level = 10;
				else if(level > 60)
			level = 60;
				return level;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("le.l(").append(')').toString());
		}
	}
	
	static final void paintScene(ScriptState scriptstack, byte b) {
		try {
				// The secondary widget takes over whenever useSecondary is set.
				WidgetRef ref = scriptstack.useSecondary ? scriptstack.secondaryRef : scriptstack.primaryRef;
				ScriptOpcodes.clearTarget(ref.entity, ref.context, scriptstack, (short) 8461);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("le.jw(").append(')').toString());
		}
	}
	
	static final void pushComponentWidth(ScriptState scriptstack, int i) {
		try {
				EntityState state = (scriptstack.useSecondary ? scriptstack.secondaryRef : scriptstack.primaryRef).entity;
				// Pushes the decoded scrollY of the entity behind the selected reference, primary
				// or secondary by the same rule as paintScene.
				scriptstack.intStack[(scriptstack.intStackSize += 1418279309) * -1503809211 - 1] = state.scrollY * 123182669;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("le.pn(").append(')').toString());
		}
	}
}
