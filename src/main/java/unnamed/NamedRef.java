/*
 * Holds three fixed strings for a named entry. It also hosts two script-op helpers that work on a
 * ScriptState's int stack: one forwards a popped pair to the pool definition's slot model, and the
 * other replaces a slot index with that slot's offsetX.
 */
package unnamed;

public class NamedRef {
	NamedRef(String name, String label, String description)
	{
		try {
			this.name = name;
			this.label = label;
			this.description = description;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hb.<init>(" + ')');
		}
	}

	static final void forwardPair(ScriptState state, byte ignored) {
		try {
			// Both ints are consumed before the null check, so a missing pool definition still
			// takes the pair off the stack.
			state.intStackSize -= -1458408678;
			int first = state.intStack[state.intStackSize * -1503809211];
			int second = state.intStack[-1503809211 * state.intStackSize + 1];
			if (GameEngine.pool.def == null) {
				return;
			}
			GameEngine.pool.def.setSlotModelChecked(first, second, TileGrid.sharedSprite, 459430653);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hb.bn(" + ')');
		}
	}

	static final void pushSceneFieldValue(ScriptState state, byte ignored) {
		try {
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// The popped index slot is reused: the slot's short field (LocDefinition2.offsetX, the
			// one field read through 126725975) is pushed back where the index was.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 126725975 * client.locSlots[index].offsetX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hb.aas(" + ')');
		}
	}

	final String name;
	final String label;
	final String description;
}
