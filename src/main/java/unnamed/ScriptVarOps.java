/*
 * Supplies an ActionType whose default value comes from a parsed definition's render mode. It also
 * holds two script helpers that act on a ScriptState int stack. Both resolvers return -1 when the
 * definition is RenderMode.NONE and otherwise return resolveMode's result.
 */
package unnamed;

final class ScriptVarOps extends ActionType {
    @Override
    Object resolveDefault(DefinitionParser state, int guard) {
        try {
            return state.definition == RenderMode.NONE?-1:state.definition.resolveMode(2129908957);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aeg.n(" + ')');
        }
    }

    @Override
    Object resolveRaw(DefinitionParser state) {
        return state.definition == RenderMode.NONE?-1:state.definition.resolveMode(2117308889);
    }

    static final void setBooleanFromStack(EntityState entity, ScriptFrame frame, ScriptState state, int guard) {
        try {
            // spriteTiling becomes true only when the stack entry read at the lowered size equals
            // exactly 1; any other value, even 2, gives false. markRegionLoaded then sees the
            // updated entity.
            entity.spriteTiling = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
            ItemWarning.markRegionLoaded(entity, (byte)119);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aeg.ee(" + ')');
        }
    }

    final static void transformStackTop(ScriptState stack, int guard) {
        try {
            stack.intStackSize -= 1418279309;
            // The size is lowered to read the value and raised again before the write, so
            // intStackSize ends where it started and only the written slot changes.
            int value = stack.intStack[stack.intStackSize * -1503809211];
            // The uid of the next chat message: the twin of tf.aeq (PanelRenderer.findParentIndex, the previous one).
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.nextEntryValue(value, 2010521367);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aeg.aer(" + ')');
        }
    }

    ScriptVarOps(BitMask component, int index, boolean firstFlag, boolean secondFlag) {
        super(component, index, firstFlag, secondFlag, null);
    }
}
