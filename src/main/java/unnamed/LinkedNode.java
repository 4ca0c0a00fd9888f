/*
 * Holds a node of a doubly linked list that carries a long key, where a null previous link means
 * the node is in no list. The isLinked variants test that link. The unlink variants splice the
 * node's neighbours together and clear both links. The static methods route a Tile request either
 * to RequestDispatcher or back to its reset, depending on the game state, and handle two script
 * operations on ScriptState stacks.
 */
package unnamed;

public class LinkedNode {

	public long key;
	public LinkedNode next;
	public LinkedNode previous;
	static int nodeCount = 0;

	public LinkedNode() {
	}

	public boolean isLinked() {
		if (this.previous == null)
			return false;
		return true;
	}

	/** Same as unlinkGuarded. */
	public void unlink(int i) {
		this.unlinkGuarded(i);
	}

	public void unlinkGuarded(int i) {
		try {
			if (this.previous == null)
				return;
			// Once previous is set, next must also be set or the splice throws. Clearing both
			// links afterwards makes a second call return early.
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.next = null;
			this.previous = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pp.a(" + ')');
		}
	}

	public boolean isLinkedSafe(byte i) {
		try {
			if (this.previous == null)
				return false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pp.t(" + ')');
		}
	}

	public void unlinkSelf() {
		if (this.previous == null)
			return;
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}

	public void detach() {
		if (this.previous == null)
			return;
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}

	public void removeFromList() {
		if (this.previous == null)
			return;
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}

	public boolean isLinkedNode() {
		if (this.previous == null)
			return false;
		return true;
	}

	public void unlinkNode() {
		if (this.previous == null)
			return;
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}

	public static void sendOrQueue(Tile request, int i) {
		try {
			// The request is submitted only while the current game state passes
			// RecordDefinition.isSpecialType; otherwise it is reset instead.
			if (!RecordDefinition.isSpecialType(462140083 * client.gameState,
					-1092460222))
				request.reset(1067737880);
			else
				RequestDispatcher.instance.submit(request, 1926889468);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pp.k(" + ')');
		}
	}

	static final void pushTableValue(ScriptState script, byte unused) {
		try {
			script.intStackSize -= -40129369;
			// Three consecutive int slots give the table id, column and row.
			int tableId = script.intStack[script.intStackSize * -1503809211];
			int column = script.intStack[1 + script.intStackSize * -1503809211];
			int row = script.intStack[-1503809211 * script.intStackSize + 2];
			Widget table = AppletUtil.hostCache.getEntry(tableId, -1893075003);
			// A column whose entry value is nonzero is rejected by throwing, and the catch below
			// wraps that like any other failure.
			if (table.find(column, -2067946519).entryValue * -1701888575 != 0)
				throw new RuntimeException("");
			script.intStack[(script.intStackSize += 1418279309) * -1503809211
					- 1] = table.getValue(column, row, 1969880359);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pp.afq(" + ')');
		}
	}

	static final void dispatchOp(ScriptState script, int call) {
		try {
			WidgetRef ifComponent = script.useSecondary ? script.secondaryRef : script.primaryRef;
			// Acts on the same primary or secondary widget choice as the other dispatch handlers,
			// but hands it to AnimationFrame.dispatchMode4.
			AnimationFrame.dispatchMode4(ifComponent.entity, ifComponent.context, script, -859176498);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "pp.gi(" + ')');
		}
	}
}
