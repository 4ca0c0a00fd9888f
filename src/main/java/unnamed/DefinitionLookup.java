/*
 * Supplies the value of a parser's definition for both resolve paths, giving -1 when the
 * definition is RenderMode.DISABLED. It also has a script helper that turns an id on the int stack
 * into a field of a shared lookup.
 */
package unnamed;

final class DefinitionLookup extends ActionType {

	@Override
	Object resolveDefault(DefinitionParser arg0, int arg1) {
		try {
			return RenderMode.DISABLED == arg0.definition ? -1 : arg0.definition.getValue(2059196847);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "aes.n(" + ')');
		}
	}

	@Override
	Object resolveRaw(DefinitionParser arg0) {
		return RenderMode.DISABLED == arg0.definition ? -1 : arg0.definition.getValue(2110586916);
	}

	DefinitionLookup(BitMask arg0, int arg1, boolean arg2, boolean arg3) {
		super(arg0, arg1, arg2, arg3, null);
	}

	/**
	 * Pops an id and writes the result back into the same slot, so the stack depth is unchanged.
	 */
	static final void pushDefinitionField(ScriptState arg0, int arg1) {
		try {
			int var2 = arg0.intStack[(arg0.intStackSize -= 1418279309) * -1503809211];
			arg0.intStack[(arg0.intStackSize += 1418279309) * -1503809211 - 1] = TileGrid.sharedSprite.lookup(var2, -1537770739).hiddenSlotAlt * 1940873251;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "aes.ada(" + ')');
		}
	}

}
